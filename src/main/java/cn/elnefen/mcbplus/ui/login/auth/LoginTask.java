/*
 * First link of the password-login chain: it posts username, password and loginsubmit=yes to the
 * login endpoint in a new map, leaving the manager's shared loginParams untouched, and
 * LoginResponseCallback decides whether forward() is called.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;

import java.util.HashMap;

class LoginTask extends HandlerChain.Link {
    final LoginManager manager;
    /**
     * Kept so that LoginResponseCallback can resend the same credentials.
     */
    final String username;
    final String password;

    LoginTask(LoginManager manager, String username, String password) {
        this.manager = manager;
        this.username = username;
        this.password = password;
    }

    @Override
    protected void handle(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("loginsubmit", "yes");
        manager.request(HttpHelper.Method.post, "api/mobile/index.php?module=login&nbp=1",
                params, new LoginResponseCallback(this));
    }
}
