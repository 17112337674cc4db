/*
 * Interprets the reply to the password login sent by LoginTask. On start it posts a progress
 * message through the manager. On success it parses BaseBean<LoginBean> and branches on
 * messageval. "success" with a nonzero member_uid saves "userid" and "username" and calls
 * forward(). "login_succeed_inactive_member" starts a new login with the same credentials. Every
 * other value, a missing message block and any exception go to LoginListener.onLoginError.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoginBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class LoginResponseCallback implements RequestCallback {
    final LoginTask owner;

    LoginResponseCallback(LoginTask loginTask) {
        this.owner = loginTask;
    }

    @Override
    public void onStart(RequestTask task) {
        owner.manager.postMessage("正在登录");
    }

    @Override
    public void onSuccess(RequestTask task) {
        // Without a listener the reply is ignored entirely, so no user id is stored and forward()
        // is not called.
        if (owner.manager.getLoginListener() != null) {
            try {
                BaseBean<LoginBean> message = JSON.parseObject(task.getResponse().getJson().toString(),
                        new LoginTypeRef(this));

                if (message != null && message.getMessage() != null) {
                    String messagestr = message.getMessage().getMessagestr();
                    if (message.getMessage().getMessageval().equals("success")) {
                        // parseInt throws on a null or non-numeric member_uid, which lands in the
                        // catch below with the fixed failure text; "0" parses but takes the error
                        // branch.
                        int userId = Integer.parseInt(message.getVariables().getMember_uid());
                        String formHash = message.getVariables().getFormhash();
                        if (userId != 0) {
                            PrefsUtils.putInt("userid", userId);
                            PrefsUtils.putString("username", message.getVariables().getMember_username());
                            // Only this branch calls forward(); each other branch reports an error
                            // or restarts the login without calling it.
                            owner.forward();
                        } else {
                            if (owner.manager.getLoginListener() != null) {
                                owner.manager.getLoginListener().onLoginError(messagestr);
                            }
                        }
                    } else if (message.getMessage().getMessageval().equals("login_invalid")) {
                        if (owner.manager.getLoginListener() != null) {
                            // For invalid credentials, a fixed prefix is put before the server's
                            // messagestr.
                            owner.manager.getLoginListener().onLoginError("账号或密码错误" + messagestr);
                        }
                    } else if (message.getMessage().getMessageval().equals("login_strike")) {
                        if (owner.manager.getLoginListener() != null) {
                            owner.manager.getLoginListener().onLoginError(messagestr);
                        }
                    } else if (message.getMessage().getMessageval().equals("login_succeed_inactive_member")) {
                        // Builds a fresh chain and sends a new login request with the stored
                        // credentials instead of forwarding this one.
                        owner.manager.login(owner.username, owner.password);
                    } else {
                        if (owner.manager.getLoginListener() != null) {
                            owner.manager.getLoginListener().onLoginError("登录失败");
                        }
                    }
                } else {
                    if (owner.manager.getLoginListener() != null) {
                        owner.manager.getLoginListener().onLoginError("登录失败");
                    }
                }

            } catch (Exception e) {
                Logger.logError(e.getMessage() + e.getCause());
                if (owner.manager.getLoginListener() != null) {
                    owner.manager.getLoginListener().onLoginError("登录失败");
                }
            }
        }

    }

    @Override
    public void onFailure(RequestTask task) {
        if (owner.manager.getLoginListener() != null) {
            // A transport failure gives the same fixed text as a parse failure.
            owner.manager.getLoginListener().onLoginError("登录失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
