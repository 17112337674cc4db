/*
 * Handles the profile reply inside registration. On "success" it caches the profile JSON under
 * user/userinfo, updates the UserStatsManager counts and lets its RegisterProfileTask forward to
 * the refresh step. Other message values show the server text on the presenter's view, and a
 * request failure shows a fixed profile error. It does not write userid or username, because
 * RegisterCallback has already stored them.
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

class RegisterProfileCallback implements RequestCallback {

    final RegisterProfileTask task;

    RegisterProfileCallback(RegisterProfileTask task) {
        this.task = task;
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        Logger.logError(requestTask.getResponse().getJson().toString());
        try {
            BaseBean<UserInfoMsgBean> baseBean = JSON.parseObject(requestTask.getResponse().getJson().toString(),
                    new RegisterProfileType(this));
            // A null bean or message ends here with no view message and no forward.
            if (baseBean == null || baseBean.getMessage() == null) return;
            String str = baseBean.getMessage().getMessagestr();
            if (baseBean.getMessage().getMessageval().equals("success")) {
                PrefsUtils.putJson("user", "userinfo", baseBean);
                UserStatsManager.getInstance().updateCounts(baseBean);
                task.forward();
            } else if (task.presenter.getView() != null) {
                task.presenter.getView().showError(str);
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage() + e.getCause());
        }
    }

    @Override
    public void onFailure(RequestTask requestTask) {
        if (task.presenter.getView() != null) task.presenter.getView().showError("获取个人信息失败");
    }

    @Override
    public void onFinish2(RequestTask requestTask) {


    }
}
