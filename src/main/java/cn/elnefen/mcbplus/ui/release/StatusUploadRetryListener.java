/*
 * Decline button of the status cancel prompt: shows the status progress dialog again without
 * resending, and its cancel button leads back to the same prompt.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class StatusUploadRetryListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    StatusUploadRetryListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showProgress(this.owner.context, "提示", "状态数据上传中...", new StatusRetryDialogListener(this));
    }
}
