/*
 * Handles the reply to the report POST sent by ReportSubmitter.submitReport. On messageval
 * "success" it bumps the user's blog count and closes the progress dialog. It then hands the
 * returned list to the submitter's listener, if that listener is still alive. Any other value, or
 * a transport failure, opens the text retry dialog; its positive button sends the same report
 * again.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseReportSuccessBean;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

/**
 * 提交数据回传
 */
class ReportSubmitCallback implements UploadCallback {

    final ReportSubmitter submitter;

    ReportSubmitCallback(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError("onsucce" + task.getResponse().getJson().toString());
        Logger.logError("试用报告数据提交中....");
        BaseBean<ReleaseReportSuccessBean> bean = JSON.parseObject(task.getResponse().getJson().toString(), new ReportSuccessTypeToken(this));
        if ("success".equals(bean.getMessage().getMessageval())) {
            Logger.logError("试用报告数据提交成功....");
            // The count goes up before the listener check, so it rises even when no listener
            // remains.
            UserStatsManager.getInstance().incrementBlogCount();
            submitter.dismissProgress();
            if (submitter.getListener() != null) {
                submitter.getListener().onSuccess(bean.getVariables().getList());
            }
        } else {
            Logger.logError("试用报告提交失败....");
            submitter.showTextRetryDialog();
        }
    }

    @Override
    public void onFinish2(RequestTask task) {
    }

    @Override
    public void onFailure(RequestTask task) {
        Logger.logError("试用报告提交失败....");
        submitter.showTextRetryDialog();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {

    }

    @Override
    public void onCancel() {
        // Cancel only resets the image index; the progress dialog is not closed here.
        submitter.uploadIndex = 0;
    }
}
