/*
 * Handles the status refresh reply for RegisterRefreshTask. onSuccess logs the raw JSON and parses
 * BaseBean<RefreshBean>. If the presenter's view is present, it shows a fixed success text on
 * "success" or the server's messagestr otherwise; parse errors are only logged. onFinish2 calls
 * triggerLoading on the presenter.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class LoginRefreshCallback implements RequestCallback {
    final RegisterRefreshTask owner;

    LoginRefreshCallback(RegisterRefreshTask task) {
        this.owner = task;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {

        Logger.logError(task.getResponse().getJson().toString());
        try {
            BaseBean<RefreshBean> message = JSON.parseObject(task.getResponse().getJson().toString(),
                    new LoginRefreshTypeRef(this));

            // A reply with no message block leads to no view call.
            if (message != null && message.getMessage() != null) {
                String messagestr = message.getMessage().getMessagestr();
                if (message.getMessage().getMessageval().equals("success")) {

                    Logger.logError("刷新成功");

                    // getView() is checked before each use, so a null view skips the message.
                    if (owner.presenter.getView() != null) {
                        owner.presenter.getView().showSuccess("注册成功");
                    }
                } else {
                    if (owner.presenter.getView() != null) {
                        owner.presenter.getView().showError(messagestr);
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
        // Called through owner.presenter whatever onSuccess decided.
        owner.presenter.triggerLoading();
    }
}
