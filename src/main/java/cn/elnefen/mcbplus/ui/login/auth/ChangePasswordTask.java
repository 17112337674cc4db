/*
 * Sends a password change to the updatepwd endpoint and reports the outcome to a weakly held
 * listener. changePassword builds the form, including the stored formhash, and passes this object
 * as its own request callback. onSuccess parses BaseBean<ResetPwdBean>. When messagepvl is
 * "passwd_update_succeed", it saves the returned formhash before calling onChangeSucceeded with
 * the member username; otherwise onChangeFailed gets the server's messagestr. Results are reported
 * only after setListener has been called.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ResetPwdBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ChangePasswordTask extends BaseRequestManager {
    /**
     * Held weakly, so this task does not keep the listener alive; once it is collected, results
     * are dropped without error.
     */
    private WeakReference<ChangePasswordListener> listenerRef;

    public void changePassword(String oldPwd, String newPwd, String confirm2) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oldpassword", oldPwd);
        params.put("newpassword", newPwd);
        params.put("newpassword2", confirm2);
        params.put("passwordsubmit", "true");
        // Reads the formhash stored by an earlier response; a successful change replaces it in
        // onSuccess.
        params.put("formhash", PrefsUtils.getString("formhash"));

        request(HttpHelper.Method.post, "api/mobile/index.php?module=updatepwd&nbp=1", params, this);
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        // With no listener the reply is not parsed at all, so the stored formhash is not updated
        // either.
        if (getListener() != null) {
            BaseBean<ResetPwdBean> message = JSON.parseObject(task.getResponse().getJson().toString(),
                    new ChangePasswordTypeRef(ChangePasswordTask.this));

            if (message.getMessage().getMessagepvl().equals("passwd_update_succeed")) {
                PrefsUtils.putString("formhash", message.getVariables().getFormhash());
                getListener().onChangeSucceeded("更新成功", message.getVariables().getMember_username());
            } else {
                getListener().onChangeFailed(message.getMessage().getMessagestr());
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if (getListener() != null) {
            getListener().onChangeFailed("失败了...");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    public ChangePasswordListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public void setListener(ChangePasswordListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public interface ChangePasswordListener {
        void onChangeSucceeded(String message, String userName);

        void onChangeFailed(String message);
    }
}
