/*
 * First link of the chain built by LoginManager.bindThirdParty: it posts the manager's loginParams
 * to the connectlogin bind endpoint, and BindResponseCallback decides whether forward() is called.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.Logger;

class BindThirdPartyTask extends HandlerChain.Link {
    final LoginManager manager;
    final String username;

    BindThirdPartyTask(LoginManager manager, String username) {
        this.manager = manager;
        this.username = username;
    }

    @Override
    protected void handle(Object... args) {

        Logger.logError("toThirdLogin");
        // This writes into the manager's shared map, so "username" stays in loginParams after this
        // request.
        manager.loginParams.put("username", username);
        manager.request(HttpHelper.Method.post, "api/mobile/index.php?module=connectlogin&op=bind&nbp=1",
                manager.loginParams, new BindResponseCallback(this));
    }
}
