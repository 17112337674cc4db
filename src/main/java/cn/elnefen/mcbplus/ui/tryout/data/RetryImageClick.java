/*
 * Negative button of the cancel-report dialog. It reopens the progress dialog showing the current
 * image number, counted from one; its cancel leads back to showCancelSubmitDialog. Nothing is
 * resent.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

class RetryImageClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    RetryImageClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.submitter.showProgress(submitter.context, "提示", "第" + (submitter.uploadIndex + 1) + "张图片上传中...", new RetryImageCancelClick(this));
    }
}
