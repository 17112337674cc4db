/*
 * Positive button of the failed-images dialog. A click calls retryFailedImages, which re-uploads
 * only the failed paths, starting from index zero.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class RetryFailedClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    RetryFailedClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.submitter.retryFailedImages();
    }
}
