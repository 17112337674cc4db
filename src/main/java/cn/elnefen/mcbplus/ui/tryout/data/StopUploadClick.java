/*
 * Positive button of the cancel-upload dialog. It cancels the stored upload handle with
 * interruption allowed; when no handle is stored, the click does nothing.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class StopUploadClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    StopUploadClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.submitter.requestHandle != null) {
            this.submitter.requestHandle.cancel(true);
        }
    }
}
