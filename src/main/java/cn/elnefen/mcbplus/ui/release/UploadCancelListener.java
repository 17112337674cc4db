/*
 * Dialog button handler that calls cancel(true) on the uploader's request handle, but only if one
 * is held.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader owner;

    UploadCancelListener(ReleaseJournalUploader uploader) {
        this.owner = uploader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.owner.requestHandle != null) {
            this.owner.requestHandle.cancel(true);
        }

    }
}
