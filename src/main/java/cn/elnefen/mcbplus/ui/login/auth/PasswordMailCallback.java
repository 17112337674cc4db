/*
 * Reports the outcome of a password-mail request made by RegisterPresenter. When the presenter has
 * a view, onSuccess parses BaseBean<LogoutBean>. It shows a fixed success text if messagepvl
 * equals "success" and the server's messagestr otherwise. Any exception, including one from a
 * missing message block, shows a fixed parse-error text.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LogoutBean;

import com.alibaba.fastjson.JSON;

class PasswordMailCallback implements RequestCallback {
    final RegisterPresenter owner;

    PasswordMailCallback(RegisterPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        // With no view the reply is not parsed at all.
        if (owner.getView() != null) {
            try {
                BaseBean<LogoutBean> message = JSON.parseObject(task.getResponse().getJson().toString(),
                        new PasswordMailTypeRef(PasswordMailCallback.this));

                if (message.getMessage().getMessagepvl().equals("success")) {
                    owner.getView().showSuccess("密码已发到邮箱");
                } else {
                    owner.getView().showError(message.getMessage().getMessagestr());
                }
            } catch (Exception e) {
                owner.getView().showError("解析失败");
            }

        }
    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
