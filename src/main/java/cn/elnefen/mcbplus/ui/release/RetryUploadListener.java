/*
 * Accept button of the image retry prompt: calls uploadImage again with the saved imagePath, which
 * returns at once if the task was cancelled.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class RetryUploadListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    RetryUploadListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.uploadImage(owner.imagePath);
    }
}
