/*
 * Dialog button handler that, on any click, asks the uploader held by its RetryUploadListener2
 * owner to confirm cancelling the submit.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final RetryUploadListener2 owner;

    ExitConfirmListener(RetryUploadListener2 listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.uploader.confirmCancelSubmit();
    }
}
