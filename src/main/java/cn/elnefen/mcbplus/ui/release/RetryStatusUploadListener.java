/*
 * Accept button of the text retry prompt: calls uploadStatus again, which resends the same content
 * and the stored talkAid.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class RetryStatusUploadListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    RetryStatusUploadListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.uploadStatus();
    }
}
