/*
 * Listener that submitReport hands to showProgress. A click asks the user through
 * showCancelSubmitDialog whether to stop sending the report.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

class CancelSubmitClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    CancelSubmitClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.submitter.showCancelSubmitDialog();
    }
}
