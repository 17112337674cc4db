/*
 * Routes the third-party login reply by its message value. "needbind" tells the login callback to
 * continue with the avatar and nickname kept in the controller's loginParams. "success" hands the
 * raw task to handleLoginResponse and then forwards the ConnectLoginTask. Any other value reports
 * a fixed profile error.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoadinBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

/**
 * 三方登录的回调
 */
class ThirdPartyLoginCallback implements RequestCallback {

    final ConnectLoginTask presenter;

    ThirdPartyLoginCallback(ConnectLoginTask connectLoginTask) {
        this.presenter = connectLoginTask;
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        Logger.logError(requestTask.getResponse().getJson().toString());
        BaseBean<LoadinBean> baseBean = JSON.parseObject(requestTask.getResponse().getJson().toString(),
                new ThirdPartyLoginType(this));
        // A needbind reply is reported as a successful result that carries the avatar and
        // nickname, not as an error.
        if (baseBean.getMessage().getMessageval().equals("needbind")) {
            presenter.controller.getLoginCallback().onLoginResult(true, (String) presenter.controller.loginParams.get("avatar"),
                    (String) presenter.controller.loginParams.get("nickname"));
        } else if (baseBean.getMessage().getMessageval().equals("success")) {
            Logger.logError(requestTask.getResponse().getJson().toString());
            presenter.controller.handleLoginResponse(requestTask);
            presenter.forward();
        } else {
            presenter.controller.getLoginCallback().onProfileError("三方失败");
        }
    }


    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {

    }
}
