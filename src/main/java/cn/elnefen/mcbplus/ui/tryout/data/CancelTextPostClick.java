/*
 * Negative button of the text retry dialog. It closes the progress dialog and shows a failure
 * toast; uploadIndex and the collected picture ids are left unchanged.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

/**
 * 弹框
 */
class CancelTextPostClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    CancelTextPostClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.submitter.dismissProgress();
        MCBApplication.showToast("文本数据上传不成功,发布试用报告失败.", 2000);
    }
}
