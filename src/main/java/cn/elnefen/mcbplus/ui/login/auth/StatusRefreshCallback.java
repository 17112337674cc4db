/*
 * Final step of the chain built by LoginManager.bindThirdParty. onSuccess logs the reply and
 * parses BaseBean<RefreshBean>. "success" calls the LoginCallback's
 * onThirdPartyBound("isThirdSucc"), while any other messageval sends messagestr to onProfileError.
 * A null reply or message block gives no callback, and exceptions are only logged. onFinish2 calls
 * the manager's triggerLoading.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class StatusRefreshCallback implements RequestCallback {
    final StatusRefreshTask owner;

    StatusRefreshCallback(StatusRefreshTask refreshTask) {
        this.owner = refreshTask;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError(task.getResponse().getJson().toString());
        try {
            BaseBean<RefreshBean> message = JSON.parseObject(task.getResponse().getJson().toString(),
                    new StatusRefreshTypeRef(this));

            if (message != null && message.getMessage() != null) {
                String messagestr = message.getMessage().getMessagestr();
                if (message.getMessage().getMessageval().equals("success")) {
                    Logger.logError("刷新成功");
                    if (owner.manager.getLoginCallback() != null) {
                        // This link calls no forward(); the bind result is reported here instead.
                        owner.manager.getLoginCallback().onThirdPartyBound("isThirdSucc");
                    }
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
        // Called on the manager whatever onSuccess decided.
        owner.manager.triggerLoading();
    }
}
