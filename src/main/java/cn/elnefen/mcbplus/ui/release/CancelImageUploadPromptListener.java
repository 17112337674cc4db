/*
 * Button handler that uploadNextImage attaches to the image progress dialog; a press asks the
 * uploader to show its cancel-upload confirmation.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelImageUploadPromptListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader uploader;

    CancelImageUploadPromptListener(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface outerDialog, int which) {
        uploader.confirmCancelImageUpload();
    }
}
