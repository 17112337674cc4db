/*
 * Cancel button on the image-upload progress dialog; it only opens the confirmation prompt, and
 * the request keeps running until the user confirms.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelUploadDialogListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    CancelUploadDialogListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showCancelUploadDialog();
    }
}
