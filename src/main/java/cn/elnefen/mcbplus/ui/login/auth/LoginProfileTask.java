/*
 * Chain link that asks the server for the signed-in user's profile, tagged with the app version
 * code, and hands the reply to a LoginProfileCallback tied to this link.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.HandlerChain;

import java.util.HashMap;

/**
 * 帐户信息
 */
class LoginProfileTask extends HandlerChain.Link {

    final LoginManager presenter;

    LoginProfileTask(LoginManager presenter) {
        this.presenter = presenter;
    }

    /**
     * Arguments from the chain are ignored; the request goes through the LoginManager.
     */
    @Override
    protected void handle(Object... data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));
        presenter.request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", params,
                new LoginProfileCallback(this));
    }
}
