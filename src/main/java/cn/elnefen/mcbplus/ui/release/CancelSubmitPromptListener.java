/*
 * Button handler that submitJournal attaches to the progress dialog for the text post; a press
 * opens the uploader's cancel-submit confirmation.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelSubmitPromptListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader uploader;

    CancelSubmitPromptListener(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface outerDialog, int which) {
        uploader.confirmCancelSubmit();
    }
}
