/*
 * Stores the formhash from a response requested by RegisterPresenter. onSuccess parses
 * BaseBean<Variables<HomeBean>> and writes variables.formhash into preferences under "formhash",
 * the same key ChangePasswordTask reads when it builds its form.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class FormhashCallback implements RequestCallback {
    final RegisterPresenter owner;

    FormhashCallback(RegisterPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        // Any parse or null-access error is only logged, and the previously stored formhash stays
        // in place.
        try {
            BaseBean<Variables<HomeBean>> message = JSON.parseObject(task.getResponse().getJson().toString(),
                    new FormhashTypeRef(this));

            if (message != null) {
                PrefsUtils.putString("formhash", message.getVariables().getFormhash());
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
