/*
 * Handles the response to the journal text post. A success message closes the progress dialog and
 * passes the returned list to the task's listener. Any other message, or a failed request, shows
 * the text retry prompt. Start, progress, cancel and finish events are ignored.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class JournalPostCallback implements UploadCallback {
    final JournalReleaseTask owner;

    JournalPostCallback(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {}

    @Override
    public void onCancel() {}

    @Override
    public void onStart(RequestTask requetObj) {}

    @Override
    public void onSuccess(RequestTask requetObj) {
        Logger.logError("onsucce" + requetObj.getResponse().getJson().toString());
        final BaseBean<ReleaseJournalSuccessBean> baseBean = JSON.parseObject(requetObj.getResponse().getJson().toString(),
                new JournalPostTypeReference(this));
        // Calling equals on the literal tolerates a null messageval, which then counts as a
        // failure.
        if ("success".equals(baseBean.getMessage().getMessageval())) {
            owner.dismissProgress();
            // The listener is held weakly and may be gone when the response arrives; the dialog is
            // dismissed even then.
            if (owner.getListener() != null) {
                owner.getListener().onSuccess(baseBean.getVariables().getList());
            }
        }else {
            owner.showTextUploadFailedDialog();
        }
    }

    @Override
    public void onFailure(RequestTask requetObj) {
        owner.showTextUploadFailedDialog();
    }

    @Override
    public void onFinish2(RequestTask requetObj) {}
}
