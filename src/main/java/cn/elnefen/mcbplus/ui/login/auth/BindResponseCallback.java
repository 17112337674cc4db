/*
 * Handles the server reply to the third-party bind request sent by BindThirdPartyTask. On success
 * it parses the JSON into BaseBean<LoadinBean>. A messageval of "success" hands the same task to
 * the manager's handleLoginResponse and then calls forward() on the owning link. Any other value
 * sends messagestr to the login callback's onProfileError instead.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoadinBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class BindResponseCallback implements RequestCallback {
    final BindThirdPartyTask owner;

    BindResponseCallback(BindThirdPartyTask thirdPartyTask) {
        this.owner = thirdPartyTask;
    }

    @Override
    public void onStart(RequestTask task) {
        Logger.logError("onStartbind");
    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError("onSuccess" + task.getResponse().getJson().toString());
        BaseBean<LoadinBean> message = JSON.parseObject(task.getResponse().getJson().toString(), new BindTypeRef(this));

        if (message.getMessage().getMessageval().equals("success")) {
            Logger.logError(task.getResponse().getJson().toString());
            // handleLoginResponse parses this same response again and stores the user id before
            // forward() is called.
            owner.manager.handleLoginResponse(task);
            owner.forward();
        } else {
            owner.manager.getLoginCallback().onProfileError(message.getMessage().getMessagestr());
        }
    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {
        Logger.logError("onFinishbind");
    }
}
