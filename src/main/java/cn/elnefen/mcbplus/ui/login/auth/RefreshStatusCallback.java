/*
 * Handles the status-refresh reply. A "success" message is logged and reported to the
 * LoginManager's login callback as onThirdPartyBound, and any other message is reported as
 * onProfileError. A null bean or message does nothing, and exceptions during parsing are only
 * logged.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class RefreshStatusCallback implements RequestCallback {

    final RefreshStatusTask task;

    RefreshStatusCallback(RefreshStatusTask task) {
        this.task = task;

    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        Logger.logError(requestTask.getResponse().getJson().toString());
        try {
            BaseBean<RefreshBean> baseBean = JSON.parseObject(requestTask.getResponse().getJson().toString(),
                    new RefreshStatusType(this));
            if (baseBean == null || baseBean.getMessage() == null) return;
            String str = baseBean.getMessage().getMessagestr();
            if (baseBean.getMessage().getMessageval().equals("success")) {
                Logger.logError("刷新成功");
                // The argument is a fixed marker string, not server text; UserNameActivity's
                // handler does not read it.
                if (task.presenter.getLoginCallback() != null)
                    task.presenter.getLoginCallback().onThirdPartyBound("isThirdSucc");
            } else if (task.presenter.getLoginCallback() != null)
                task.presenter.getLoginCallback().onProfileError(str);
        } catch (Exception e) {
            Logger.logError(e.getMessage() + e.getCause());
        }
    }

    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {
        // Placed in the finish hook, so it does not depend on which branch onSuccess took.
        task.presenter.triggerLoading();

    }
}
