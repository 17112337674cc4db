/*
 * Drives registration and password reset. Building the presenter at once requests a one-item home
 * page list, handled by FormhashCallback. The register and reset requests read "formhash" from
 * preferences. register() builds a three-link HandlerChain (create the account, fetch the profile,
 * refresh the login status) and starts it; each link's callback decides whether to call forward().
 * Results reach the UI through a weakly held RegisterView.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RegisterPresenter extends ViewRequestManager {
    /**
     * Shared instance created on the first getInstance(); the public constructor can still make
     * more, and each one sends its own home-page request.
     */
    private static RegisterPresenter instance;
    private WeakReference<RegisterView> viewRef;

    public static RegisterPresenter getInstance() {
        if (instance == null) {
            instance = new RegisterPresenter();
        }
        return instance;
    }

    public RegisterPresenter() {
        loadHomePageList();
    }

    public interface RegisterView {
        public void showInfo(String msg);

        public void showError(String msg);

        public void showSuccess(String msg);
    }

    public void register(String regName, String regPwd, String regCheckPwd, String regEmail) {
        // Links are appended in run order, and each link's callback calls forward() only after its
        // own step succeeds.
        HandlerChain task = new HandlerChain();
        task.append(new RegisterTask(this, regName, regPwd, regCheckPwd, regEmail));
        task.append(new RegisterProfileTask(this));
        task.append(new RegisterRefreshTask(this));
        task.start();
    }

    public void resetPassword(String username, String email) {
        HashMap<String, Object> params = new HashMap<>();
        if (username.isEmpty())
            username = "";
        params.put("username", username);
        params.put("email", email);
        params.put("lostpwsubmit", "true");
        params.put("formhash", PrefsUtils.getString("formhash"));
        // The reply goes to PasswordMailCallback, not to this presenter's own onSuccess.
        request(HttpHelper.Method.post, "api/mobile/index.php?module=lostpwd&nbp=1", params, new PasswordMailCallback(this));
    }

    public void loadHomePageList() {
        HashMap<String, Object> params = new HashMap<>();
        // Page 0 with perpage 1 asks for a single item, which keeps the request small.
        params.put("page", 0);
        params.put("perpage", 1);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=homepagelist&nbp=1", params, new FormhashCallback(this));
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {

    }

    @Override
    public void onFailure(RequestTask requestTask) {
        if (getView() != null) getView().showError("");
    }

    @Override
    public void onFinish2(RequestTask requestTask) {

    }

    public RegisterView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void setView(RegisterView view) {
        this.viewRef = new WeakReference<RegisterPresenter.RegisterView>(view);
    }
}
