/*
 * Second link of the register chain. It sends the same profile GET as the login flow, with the app
 * version code as apvc, but through RegisterPresenter, so RegisterProfileCallback reports to the
 * register view.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.HandlerChain;

import java.util.HashMap;

class RegisterProfileTask extends HandlerChain.Link {

    final RegisterPresenter presenter;

    RegisterProfileTask(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void handle(Object... data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));

        presenter.request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", params,
                new RegisterProfileCallback(this));
    }
}
