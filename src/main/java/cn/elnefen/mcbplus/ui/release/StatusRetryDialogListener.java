/*
 * Cancel button on a status progress dialog shown again; it reopens the status cancel prompt
 * through the listener that created the dialog.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class StatusRetryDialogListener implements DialogInterface.OnClickListener {
    final StatusUploadRetryListener owner;

    StatusRetryDialogListener(StatusUploadRetryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int choise) {
        this.owner.owner.showStatusCancelDialog();
    }
}
