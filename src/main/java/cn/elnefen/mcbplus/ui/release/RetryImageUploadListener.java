/*
 * Decline button of the cancel-upload prompt: shows the image progress dialog again, whose cancel
 * button leads back to the same prompt; the upload is not restarted.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class RetryImageUploadListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    RetryImageUploadListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showProgress(this.owner.context, "提示", "图片上传中...", new CancelImageRetryListener(this));
    }
}
