/*
 * Second login step: takes the authorization Bundle as its first argument, asks shareService for
 * the user's profile on the same platform using the application context, and hands the Bundle to
 * PlatformInfoListener, which needs its token fields.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import android.os.Bundle;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.util.HandlerChain;

import com.umeng.socialize.bean.SHARE_MEDIA;

class PlatformInfoTask extends HandlerChain.Link {
    final LoginManager controller;
    final SHARE_MEDIA media;

    PlatformInfoTask(LoginManager controller, SHARE_MEDIA media) {
        this.controller = controller;
        this.media = media;
    }

    @Override
    protected void handle(Object... args) {
        final Bundle bundle = (Bundle) args[0];
        controller.shareService.getPlatformInfo(MCBApplication.getAppContext(), media, new PlatformInfoListener(this, bundle));
    }
}
