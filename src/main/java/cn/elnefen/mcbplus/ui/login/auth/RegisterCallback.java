/*
 * Reads the registration reply for the register chain. It posts a progress message on start, then
 * parses the reply as BaseBean<LoginBean>. A "success" value with a non-zero uid stores the id and
 * username in preferences and lets the RegisterTask forward. A zero uid, a duplicate-username
 * value or any other value shows an error on the presenter's view. A missing view, an exception or
 * a request failure ends the chain without forwarding.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoginBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class RegisterCallback implements RequestCallback {

    final RegisterTask task;

    RegisterCallback(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void onStart(RequestTask requestTask) {
        task.presenter.postMessage("正在注册");
    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        // With no live view the reply is not parsed at all, so nothing is stored and forward() is
        // not called.
        if (task.presenter.getView() == null) return;
        try {
            BaseBean<LoginBean> baseBean = JSON.parseObject(requestTask.getResponse().getJson().toString(),
                    new RegisterResultType(this));
            if (baseBean == null || baseBean.getMessage() == null) {
                if (task.presenter.getView() != null) task.presenter.getView().showError("注册失败");
            } else {
                String str = baseBean.getMessage().getMessagestr();
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    // parseInt throws on a missing or non-numeric uid; the catch then shows the
                    // generic registration failure.
                    int uid = Integer.parseInt(baseBean.getVariables().getMember_uid());
                    baseBean.getVariables().getFormhash();
                    if (uid != 0) {
                        PrefsUtils.putInt("userid", uid);
                        PrefsUtils.putString("username", baseBean.getVariables().getMember_username());
                        task.forward();
                    } else if (task.presenter.getView() != null) {
                        task.presenter.getView().showError(str);
                    }

                } else if (baseBean.getMessage().getMessageval().equals("profile_username_duplicate")) {
                    // Duplicate usernames get a fixed message in place of the server's text.
                    if (task.presenter.getView() != null) task.presenter.getView().showError("用户名已注册");
                } else {
                    if (task.presenter.getView() != null) task.presenter.getView().showError(str);
                }
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage() + e.getCause());
            if (task.presenter.getView() != null) task.presenter.getView().showError("注册失败");
        }
    }

    @Override
    public void onFailure(RequestTask requestTask) {
        if (task.presenter.getView() != null) task.presenter.getView().showError("注册失败");
    }

    @Override
    public void onFinish2(RequestTask requestTask) {
    }
}
