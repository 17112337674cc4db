/*
 * Handles the response to the journal image upload. A success message stores the returned
 * attachment id on the task and starts the text post. Any other message, or a failed request,
 * dismisses the progress dialog and offers an image retry. Start, finish, progress and cancel
 * events are ignored.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseTalkSuccessBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class TalkUploadCallback implements UploadCallback {
    final JournalReleaseTask owner;

    TalkUploadCallback(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(RequestTask requetObj) {}

    @Override
    public void onSuccess(RequestTask requetObj) {
        Logger.logError("onsucce" + requetObj.getResponse().getJson().toString());
        // fastjson parses the response into BaseBean<ReleaseTalkSuccessBean> through the
        // TypeReference subclass, which keeps the generic type.
        final BaseBean<ReleaseTalkSuccessBean> baseBean = JSON.parseObject(requetObj.getResponse().getJson().toString(),
                new TalkUploadTypeReference(this));
        if (baseBean.getMessage().getMessageval().equals("success")) {
            // talkAid has to be set before uploadStatus runs, because uploadStatus reads it into
            // the aid parameter.
            owner.talkAid = baseBean.getVariables().getList().getAid();
            owner.uploadStatus();
        } else {
            owner.showImageUploadFailedDialog();
        }
    }

    @Override
    public void onFailure(RequestTask requetObj) {
        owner.showImageUploadFailedDialog();
    }

    @Override
    public void onFinish2(RequestTask requetObj) {}

    @Override
    public void onProgress(int bytesWritten, int totalSize) {}

    @Override
    public void onCancel() {}
}
