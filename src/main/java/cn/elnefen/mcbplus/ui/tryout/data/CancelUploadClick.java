/*
 * Listener that uploadNextImage hands to showProgress for each image. A click opens
 * showCancelUploadDialog to confirm stopping the upload.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class CancelUploadClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    CancelUploadClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.submitter.showCancelUploadDialog();
    }
}
