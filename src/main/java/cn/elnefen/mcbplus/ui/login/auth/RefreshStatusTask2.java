/*
 * Chain step that ignores its arguments and sends a GET to the statusrefresh module with no
 * parameters, handing the reply to RefreshResponseListener.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;

class RefreshStatusTask2 extends HandlerChain.Link {
    final LoginManager controller;

    RefreshStatusTask2(LoginManager controller) {
        this.controller = controller;
    }

    @Override
    protected void handle(Object... args) {
        controller.request(HttpHelper.Method.get, "api/mobile/index.php?module=statusrefresh&nbp=1", null,
                        new RefreshResponseListener(this));
    }
}
