/*
 * No button of the cancel-upload confirmation: shows the progress dialog for the current image
 * again, sends no new request, and links its button back to the cancel prompt.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class RestartUploadListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader uploader;

    RestartUploadListener(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        uploader.showProgress(uploader.context, "提示", "第" + (uploader.currentIndex + 1) + "张图片上传中...", new CancelImagePromptListener(this));
    }
}
