/*
 * Handles the profile reply for ProfileTask, the second link of the bind chain. On "success" it
 * stores the whole parsed BaseBean<UserInfoMsgBean> as JSON under the preferences "user" and
 * "userinfo", passes it to UserStatsManager.updateCounts, and calls forward(). Any other
 * messageval goes to the login callback's onProfileError. A null reply or message block produces
 * no callback, and exceptions are only logged.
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

class ProfileResponseCallback implements RequestCallback {
    final ProfileTask owner;

    ProfileResponseCallback(ProfileTask profileTask) {
        this.owner = profileTask;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError(task.getResponse().getJson().toString());
        try {
            BaseBean<UserInfoMsgBean> message = JSON.parseObject(task.getResponse().getJson().toString(),
                    new ProfileTypeRef(ProfileResponseCallback.this));

            if (message != null && message.getMessage() != null) {
                String messagestr = message.getMessage().getMessagestr();
                if (message.getMessage().getMessageval().equals("success")) {
                    // Stored and counted before forward(), so the profile is already in
                    // preferences when the next link runs.
                    PrefsUtils.putJson("user", "userinfo", message);
                    UserStatsManager.getInstance().updateCounts(message);
                    owner.forward();

                } else {
                    if (owner.manager.getLoginCallback() != null) {
                        owner.manager.getLoginCallback().onProfileError(messagestr);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage() + e.getCause());
        }
    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
