/*
 * Negative button of the cancel-upload dialog. It reopens the progress dialog for the current
 * image, counted from one, with a cancel that leads back to showCancelUploadDialog. Nothing is
 * resent.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class RetryTextClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    RetryTextClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {

        this.submitter.showProgress(this.submitter.context, "提示", "第" + (submitter.uploadIndex + 1) + "张图片上传中...", new RetryTextCancelClick(this));
    }
}
