/*
 * Confirm button of the image cancel prompt: aborts the current request, if one was started, and
 * marks the task cancelled.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelRunningUploadListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    CancelRunningUploadListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.requestHandle != null) {
            owner.requestHandle.cancel(true);
            // Setting the flag makes a later uploadImage call, such as one from a retry, return at
            // once.
            owner.cancelled = true;
        }
    }
}
