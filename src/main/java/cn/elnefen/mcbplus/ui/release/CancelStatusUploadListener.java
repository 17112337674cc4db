/*
 * Cancel button on the status-upload progress dialog; it does not stop the request but asks for
 * confirmation through the task's status cancel prompt.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelStatusUploadListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    CancelStatusUploadListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showStatusCancelDialog();
    }
}
