/*
 * Chain link that sends a status-refresh GET through the LoginManager and gives the reply to a
 * RefreshStatusCallback bound to this link.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;

/**
 * 刷新 登录 状态
 */
class RefreshStatusTask extends HandlerChain.Link {

    final LoginManager presenter;

    RefreshStatusTask(LoginManager presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void handle(Object... data) {
        // null params: no query values beyond the URL.
        presenter.request(HttpHelper.Method.get, "api/mobile/index.php?module=statusrefresh&nbp=1", null,
                new RefreshStatusCallback(this));
    }
}
