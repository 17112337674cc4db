/*
 * Positive button of the cancel-report dialog. It cancels the submitter's stored requestHandle
 * with interruption allowed; when no handle is stored, the click does nothing.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class StopSubmitClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    StopSubmitClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.submitter.requestHandle != null) {
            this.submitter.requestHandle.cancel(true);
        }
    }
}
