/*
 * Positive button of the text retry dialog. It calls submitReport, which rebuilds and resends the
 * report with the same fields and collected picture ids.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class SubmitReportClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    SubmitReportClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.submitter.submitReport();
    }
}
