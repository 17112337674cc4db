/*
 * Handles the profile reply for the login chain. On a "success" message it caches the whole
 * profile JSON plus the user id and username in preferences, refreshes the UserStatsManager counts
 * and lets the owning LoginProfileTask forward. Any other message value goes to the LoginManager's
 * login callback as a profile error. Parse and field errors are caught and only logged.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class LoginProfileCallback implements RequestCallback {

    final LoginProfileTask task;

    LoginProfileCallback(LoginProfileTask loginProfileTask) {
        this.task = loginProfileTask;
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        Logger.logError(requestTask.getResponse().getJson().toString());
        try {
            BaseBean<UserInfoMsgBean> baseBean = JSON.parseObject(requestTask.getResponse().getJson().toString(),
                    new LoginProfileType(this));
            // A null bean or missing message ends handling silently: no callback and no forward.
            if (baseBean == null || baseBean.getMessage() == null) return;
            String str = baseBean.getMessage().getMessagestr();
            if (baseBean.getMessage().getMessageval().equals("success")) {
                PrefsUtils.putJson("user", "userinfo", baseBean);
                // Integer.parseInt throws on a non-numeric uid; the catch below logs it, and
                // forward() is never reached.
                PrefsUtils.putInt("userid", Integer.parseInt(baseBean.getVariables().getList().getUid()));
                PrefsUtils.putString("username", baseBean.getVariables().getList().getUsername());
                UserStatsManager.getInstance().updateCounts(baseBean);
                task.forward();
            } else if (task.presenter.getLoginCallback() != null) {
                task.presenter.getLoginCallback().onProfileError(str);
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage() + e.getCause());
        }
    }

    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {


    }
}
