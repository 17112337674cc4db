/*
 * Receives the platform authorization result started by OauthVerifyTask and decides whether the
 * chain continues: a usable result forwards the raw bundle, while failure, error or cancel each
 * end the chain with a message on the controller's login callback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import android.os.Bundle;
import android.text.TextUtils;

import cn.elnefen.mcbplus.util.Logger;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class OauthListener implements SocializeListeners.UMAuthListener {
    final OauthVerifyTask task;

    OauthListener(OauthVerifyTask task) {
        this.task = task;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        task.controller.postMessage("正在第三方登录");
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // Success needs a non-null bundle whose uid is non-empty; the whole bundle is forwarded
        // because PlatformInfoTask reads it as its first argument.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
            Logger.logError(share_media.name() + "授权成功");
            task.forward(bundle);
        } else {
            Logger.logError(share_media.name() + "授权失败");
            task.controller.getLoginCallback().showError(share_media.name() + "授权失败");
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        Logger.logError(e.getMessage() + "\n" + e.getCause());
        task.controller.getLoginCallback().showError("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        task.controller.getLoginCallback().showError("取消授权登录");
    }
}
