/*
 * Handles the reply to the journal text post. A "success" message value raises the user's blog
 * count and passes the created journal entry to the uploader's listener. Any other message, or a
 * failed request, opens the retry dialog, whose Yes button posts the text again.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class SubmitJournalCallback implements UploadCallback {
    final ReleaseJournalUploader uploader;

    SubmitJournalCallback(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError("onsucce" +task.getResponse().getJson().toString());
        Logger.logError("日志数据提交中....");
        BaseBean<ReleaseJournalSuccessBean> o = JSON.parseObject(task.getResponse().getJson().toString(), new SubmitResponseType(this));
        // Putting the constant first means a null message value counts as failure instead of
        // throwing a NullPointerException.
        if ("success".equals(o.getMessage().getMessageval())) {
            Logger.logError("日志数据提交成功....");
            UserStatsManager.getInstance().incrementBlogCount();
            ReleaseJournalSuccessBean.list result = o.getVariables().getList();
            // If the listener has been collected, getListener returns null and the call is skipped.
            if (uploader.getListener() != null) {
                uploader.getListener().onSubmitSuccess(result);
            }
        } else {
            uploader.showSubmitRetryDialog();
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        Logger.logError("日志数据提交失败....");
        uploader.showSubmitRetryDialog();//开启弹框,提示上传错误,是否要重新上传
    }

    @Override
    public void onFinish2(RequestTask task) {
    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onCancel() {
        // Resets the image index on cancel, the same way ImageUploadCallback2 does.
        uploader.currentIndex = 0;
    }
}
