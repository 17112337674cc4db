/*
 * First link of the register chain. It keeps the form values given to RegisterPresenter.register
 * and, when run, POSTs them to the register module with regsubmit=yes and the stored formhash.
 * RegisterCallback then decides whether the chain goes on.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.HashMap;

class RegisterTask extends HandlerChain.Link {

    final RegisterPresenter presenter;

    final String username;
    final String password;
    final String confirmPassword;
    final String email;

    RegisterTask(RegisterPresenter presenter, String username, String password, String confirmPassword, String email) {
        this.presenter = presenter;
        this.username = username;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.email = email;
    }

    @Override
    protected void handle(Object... data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("password2", confirmPassword);
        params.put("email", email);
        params.put("regsubmit", "yes");
        // Read from preferences when this link runs, so the value used is whatever is stored at
        // that moment.
        params.put("formhash", PrefsUtils.getString("formhash"));
        Logger.logError(PrefsUtils.getString("formhash") + "from 注册");

        presenter.request(HttpHelper.Method.post, "api/mobile/index.php?module=register&nbp=1", params,
                new RegisterCallback(this));
    }
}
