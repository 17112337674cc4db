/*
 * Chain step that sends a third-party identity to the server: it copies six incoming values into
 * the LoginManager's shared loginParams map and posts that map to the connectlogin endpoint,
 * leaving the reply to ThirdPartyLoginCallback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.Logger;

class ConnectLoginTask extends HandlerChain.Link {
    final LoginManager controller;

    ConnectLoginTask(LoginManager controller) {
        this.controller = controller;
    }

    @Override
    protected void handle(Object... args) {
        Logger.logError("后台注册" + controller.loginParams.toString());

        // Indexes follow the order in which PlatformInfoListener passes values to forward; put
        // replaces any earlier value stored under the same key.
        controller.loginParams.put("openid", args[0]);
        controller.loginParams.put("type", args[1]);
        controller.loginParams.put("nickname", args[2]);
        controller.loginParams.put("avatar", args[3]);
        controller.loginParams.put("access_token", args[4]);
        controller.loginParams.put("token_expires", args[5]);

        controller.request(HttpHelper.Method.post, "api/mobile/index.php?module=connectlogin&nbp=1", controller.loginParams,
                new ThirdPartyLoginCallback(this));
    }
}
