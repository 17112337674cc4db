/*
 * No button of the cancel-submit confirmation; shows a progress dialog for the current image index
 * again, with ExitConfirmListener on its button, and sends nothing.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class RetryUploadListener2 implements DialogInterface.OnClickListener{
    final ReleaseJournalUploader uploader;

    RetryUploadListener2(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface outerDialog, int which) {
        uploader.showProgress(uploader.context, "提示", "第" + (uploader.currentIndex + 1) + "张图片上传中...", new ExitConfirmListener(this));
    }
}
