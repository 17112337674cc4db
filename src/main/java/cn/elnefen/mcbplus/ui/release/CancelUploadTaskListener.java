/*
 * Confirm button of the status cancel prompt: aborts the request held in requestHandle, if any,
 * but unlike the image variant leaves the cancelled flag untouched.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelUploadTaskListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    CancelUploadTaskListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.requestHandle != null) owner.requestHandle.cancel(true);
    }
}
