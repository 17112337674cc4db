/*
 * Decline button of the image-retry prompt: closes the progress dialog and shows a failure toast,
 * which ends the publish attempt.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

class ImageUploadFailedListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    ImageUploadFailedListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissProgress();
        MCBApplication.showToast("图片上传不成功,发布日志失败.",2000);
    }
}
