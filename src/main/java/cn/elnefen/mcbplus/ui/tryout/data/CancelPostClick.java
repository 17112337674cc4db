/*
 * Negative button of the failed-images retry dialog. It closes the progress dialog, resets
 * uploadIndex to zero and shows a toast saying the report was not posted.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

/**
 * 弹框
 */
class CancelPostClick implements android.content.DialogInterface.OnClickListener {
    final ReportSubmitter submitter;

    CancelPostClick(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.submitter.dismissProgress();
        this.submitter.uploadIndex = 0;
        MCBApplication.showToast("图片上传不成功,发布试用报告失败.", 2000);
    }
}
