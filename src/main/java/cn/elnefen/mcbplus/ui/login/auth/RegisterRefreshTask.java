/*
 * Last link of the register chain: it sends the status-refresh GET with no parameters through
 * RegisterPresenter and hands the reply to a LoginRefreshCallback built with this link.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;

class RegisterRefreshTask extends HandlerChain.Link {

    final RegisterPresenter presenter;

    RegisterRefreshTask(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void handle(Object... data) {
        presenter.request(HttpHelper.Method.get, "api/mobile/index.php?module=statusrefresh&nbp=1", null,
                new LoginRefreshCallback(this));
    }
}
