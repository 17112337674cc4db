/*
 * First login step: it ignores its arguments and asks the controller's shareService to open the
 * authorization page for the given platform in the given activity, with an OauthListener bound to
 * this task receiving the outcome.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import android.app.Activity;

import cn.elnefen.mcbplus.util.HandlerChain;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 打开授权验证页面
 */
class OauthVerifyTask extends HandlerChain.Link {
    final LoginManager controller;
    final Activity activity;
    final SHARE_MEDIA media;

    OauthVerifyTask(LoginManager controller, Activity activity,
            SHARE_MEDIA media) {
        this.controller = controller;
        this.activity = activity;
        this.media = media;
    }

    @Override
    protected void handle(Object... args) {
        controller.shareService.doOauthVerify(activity, media, new OauthListener(this));
    }
}
