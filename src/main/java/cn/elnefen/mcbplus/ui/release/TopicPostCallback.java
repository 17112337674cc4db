/*
 * Reports the topic post response to the publisher's listener. A success message maps to
 * onPublishSuccess; any other message, or a failed request, maps to onPublishError. onFinish2
 * separately calls onPublishRetry. Each handler first checks that the weakly held listener still
 * exists.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.MyReleaseStata;

import com.alibaba.fastjson.JSON;

class TopicPostCallback implements UploadCallback {
    final TopicPostTask owner;

    TopicPostCallback(TopicPostTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(RequestTask requetObj) {}

    @Override
    public void onSuccess(RequestTask requetObj) {
        // If the listener is gone, the response is not parsed at all.
        if (this.owner.owner.getListener() == null)
            return;
        final BaseBean<MyReleaseStata> baseBean = JSON.parseObject(requetObj.getResponse().getJson().toString(),
                new TopicPostTypeReference(this));
        boolean success = baseBean.getMessage().getMessageval().equals("success");
        if (success)
            this.owner.owner.getListener().onPublishSuccess("上传成功了");
        else {
            this.owner.owner.getListener().onPublishError("上传失败");
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {}

    @Override
    public void onCancel() {}

    @Override
    public void onFailure(RequestTask requetObj) {
        if (this.owner.owner.getListener() != null)
            this.owner.owner.getListener().onPublishError("上传失败");
    }

    /**
     * No outcome is checked here: each call to onFinish2 invokes onPublishRetry.
     */
    @Override
    public void onFinish2(RequestTask requetObj) {
        if (this.owner.owner.getListener() != null)
            this.owner.owner.getListener().onPublishRetry();
    }
}
