/*
 * Second link of the bind chain: it sends a GET to the profile endpoint with the app's version
 * code as apvc, and ProfileResponseCallback decides whether to forward.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.HandlerChain;

import java.util.HashMap;

class ProfileTask extends HandlerChain.Link {

    final LoginManager manager;

    ProfileTask(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    protected void handle(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));
        manager.request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", params, new ProfileResponseCallback(this));
    }
}
