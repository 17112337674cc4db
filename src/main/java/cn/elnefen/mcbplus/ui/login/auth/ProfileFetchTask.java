/*
 * Chain step that fetches the signed-in user's profile: it ignores its arguments and sends a GET
 * to the profile module with the app's version code as apvc, leaving the reply to
 * ProfileResponseListener.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.HandlerChain;

import java.util.HashMap;

/**
 * 请求个人信息
 */
class ProfileFetchTask extends HandlerChain.Link {
    final LoginManager controller;

    ProfileFetchTask(LoginManager controller) {
        this.controller = controller;
    }

    @Override
    protected void handle(Object... args) {
        // 请求个人信息
        HashMap<String, Object> map = new HashMap<>();
        map.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));

        controller.request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", map,
                new ProfileResponseListener(this));
    }
}
