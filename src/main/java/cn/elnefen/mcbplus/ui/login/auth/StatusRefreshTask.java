/*
 * Last link of the bind chain: it sends a GET with no parameters to the statusrefresh endpoint,
 * and StatusRefreshCallback does the reporting.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;

class StatusRefreshTask extends HandlerChain.Link {
    final LoginManager manager;

    StatusRefreshTask(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    protected void handle(Object... args) {
        manager.request(HttpHelper.Method.get, "api/mobile/index.php?module=statusrefresh&nbp=1",
                null, new StatusRefreshCallback(this));
    }
}
