/*
 * Handles the response of the image upload step in the topic-publishing chain. A success message
 * stores the returned attachment id in the publisher's talkAid, where the post step reads it, and
 * then calls forward(). Any other message is reported to the publisher's listener as an error, if
 * the weakly held listener still exists. Progress, cancel, failure and finish events are ignored
 * here.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.MyReleaseStata;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class ImageUploadCallback implements UploadCallback {
    final UploadImageTask owner;

    ImageUploadCallback(UploadImageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(RequestTask requetObj) {
        // Runs when the request starts, and is skipped if no listener is reachable.
        if (this.owner.owner.getListener() != null)
            this.owner.owner.getListener().onPublishCleanup();
    }

    @Override
    public void onSuccess(RequestTask requetObj) {
        Logger.logError("onsucce" + requetObj.getResponse().getJson().toString());
        // The TypeReference subclass keeps the full generic type BaseBean<MyReleaseStata>, so
        // fastjson can build the nested beans instead of plain maps.
        final BaseBean<MyReleaseStata> status = JSON.parseObject(requetObj.getResponse().getJson().toString(),
                new ImageUploadTypeReference(this));
        if (status.getMessage().getMessageval().equals("success")) {
            this.owner.owner.talkAid = status.getVariables().getList().getAid();
            Logger.logError(this.owner.owner.talkAid);
            // forward() is reached only after talkAid is stored, so whatever it triggers already
            // sees the new id.
            this.owner.forward();
        } else if (this.owner.owner.getListener() != null) {
            this.owner.owner.getListener().onPublishError("上传失败");
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {}

    @Override
    public void onCancel() {}

    @Override
    public void onFailure(RequestTask requetObj) {}

    @Override
    public void onFinish2(RequestTask requetObj) {}
}
