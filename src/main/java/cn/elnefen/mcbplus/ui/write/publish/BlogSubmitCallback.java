/*
 * Handles the server reply to the text post by parsing the JSON into a BaseBean. On a success
 * message it raises the user's blog and activity counts, closes the progress dialog and hands the
 * returned list to the publisher's callback. A non-success message or a network failure offers a
 * retry through showTextUploadFailedDialog.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseWritingSuccessBean;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class BlogSubmitCallback implements UploadCallback {
    BlogSubmitCallback(BlogPublisher publisher) {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onCancel() {

        // Cancelling sets the publisher's image position back to the first entry.
        publisher.index = 0;
    }

    @Override
    public void onStart(RequestTask request) {

    }

    @Override
    public void onSuccess(RequestTask request) {

        Logger.logError("Relonsucce"+request.getResponse().getJson().toString());
        Logger.logError("Rel试用报告数据提交中....");
        BaseBean<ReleaseWritingSuccessBean> s = JSON.parseObject(request.getResponse().getJson().toString(), new BlogSubmitTypeReference(this));
        // Only a "success" message value counts; any other value shows the upload failed dialog.
        if("success".equals(s.getMessage().getMessageval())) {
            Logger.logError("Rel试用报告数据提交成功....");
            // The counts change before the UI callback, so they are updated even when no callback
            // is registered.
            UserStatsManager.getInstance().incrementBlogCount();
            UserStatsManager.getInstance().incrementActivityCount();
            publisher.dismissProgress();
            // getCallback can return null once the callback is collected; the call is then skipped.
            if (publisher.getCallback() != null)
                publisher.getCallback().onBlogPublished(s.getVariables().getList());
        } else {
            publisher.dismissProgress();
            publisher.showTextUploadFailedDialog();
        }
    }

    @Override
    public void onFailure(RequestTask request) {
        Logger.logError("Rel试用报告提交失败....");
        // The progress dialog is closed inside showTextUploadFailedDialog.
        publisher.showTextUploadFailedDialog();
    }

    @Override
    public void onFinish2(RequestTask request) {
    }
}
