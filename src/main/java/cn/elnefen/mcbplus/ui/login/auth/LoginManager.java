/*
 * Single shared entry point for password login, social-network login and account binding. Each
 * public flow builds a new HandlerChain of link tasks that share this manager. The links send
 * requests through its inherited request method, use loginParams, and report through the weakly
 * held LoginListener and LoginCallback. Password login appends three links, the social logins
 * five, and bindThirdParty three. The SDK's SSO handlers receive the authorization result only
 * when the hosting activity forwards onActivityResult here.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import android.app.Activity;
import android.content.Intent;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoginBean;
import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginManager extends ViewRequestManager {
    /**
     * Both are weak, so the long-lived singleton does not keep a listener alive; each getter
     * returns null before its setter runs or after collection.
     */
    private WeakReference<LoginListener> listenerRef;
    private WeakReference<LoginCallback> callbackRef;
    /**
     * Social SDK service looked up under a fixed descriptor; loginWithSina sets its SSO handler,
     * and onActivityResult looks handlers up in its config.
     */
    UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.login");
    /**
     * Shared parameter map; BindThirdPartyTask adds "username" and sends the whole map, and
     * nothing in this class clears it between flows.
     */
    HashMap<String, Object> loginParams = new HashMap<>();
    private static LoginManager instance = null;

    enum ThirdPartyType {
        WeiXin, QQ, Sina
    }

    /**
     * Creates the instance on the first call; every later call returns the same object, with the
     * same listeners and loginParams.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Each call builds a fresh chain; LoginResponseCallback calls this again with the same
     * credentials when the server answers login_succeed_inactive_member.
     */
    public void login(String username, String password) {
        HandlerChain chain = new HandlerChain();
        chain.append(new LoginTask(this, username, password));
        chain.append(new ProfileFetchTask(this));
        chain.append(new RefreshStatusTask2(this));
        chain.start();
    }

    public void loginWithQQ(Activity activity) {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        loginWithThirdParty(activity, SHARE_MEDIA.QQ);
    }

    public void loginWithWeixin(Activity activity) {
        UMWXHandler wxSsoHandler = new UMWXHandler(activity, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        wxSsoHandler.addToSocialSDK();
        loginWithThirdParty(activity, SHARE_MEDIA.WEIXIN);
    }

    public void loginWithSina(Activity activity) {
        shareService.getConfig().setSsoHandler(new SinaSsoHandler());
        loginWithThirdParty(activity, SHARE_MEDIA.SINA);
    }

    /**
     * Shared by all three social logins; only the platform passed to the first two links differs
     * between them.
     */
    private void loginWithThirdParty(Activity activity, SHARE_MEDIA shareMedia) {
        HandlerChain chain = new HandlerChain();
        chain.append(new OauthVerifyTask(this, activity, shareMedia));
        chain.append(new PlatformInfoTask(this, shareMedia));
        chain.append(new ConnectLoginTask(this));
        chain.append(new LoginProfileTask(this));
        chain.append(new RefreshStatusTask(this));
        chain.start();
    }

    /**
     * Parses a login-shaped reply from another request's task, as BindResponseCallback does after
     * a bind. On "success" with a nonzero member_uid it stores "userid"; otherwise it reports
     * messagestr, or a fixed failure text, to the LoginCallback.
     */
    final void handleLoginResponse(RequestTask task) {
        try {
            BaseBean<LoginBean> message = JSON.parseObject(task.getResponse().getJson().toString(),
                    new LoginType(this));

            if (message != null && message.getMessage() != null) {
                String messagestr = message.getMessage().getMessagestr();
                if (message.getMessage().getMessageval().equals("success")) {
                    // parseInt throws NumberFormatException on a null or non-numeric member_uid,
                    // which the catch turns into the fixed failure text. For example, "12" stores
                    // 12, while "0" parses to 0 and reports messagestr.
                    int userid = Integer.parseInt(message.getVariables().getMember_uid());
                    String formhash = message.getVariables().getFormhash();
                    if (userid != 0) {
                        PrefsUtils.putInt("userid", userid);
                    } else {
                        // The callback is read without a null check; a collected callback throws
                        // here and the catch below skips the report.
                        getLoginCallback().onProfileError(messagestr);
                    }
                } else {
                    getLoginCallback().onProfileError(messagestr);
                }
            } else {
                getLoginCallback().onProfileError("登录失败");
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage() + e.getCause());
            LoginCallback callback = getLoginCallback();
            if (callback != null) {
                callback.onProfileError("登录失败");
            }
        }
    }

    /**
     * Bind chain: the bind request, then the profile fetch, then the status refresh, whose
     * callback reports onThirdPartyBound("isThirdSucc") on success.
     */
    public void bindThirdParty(String userName) {
        HandlerChain chain = new HandlerChain();
        chain.append(new BindThirdPartyTask(this, userName));
        chain.append(new ProfileTask(this));
        chain.append(new StatusRefreshTask(this));
        chain.start();
    }

    /**
     * Looks up the handler that the config holds for this requestCode; codes with no handler are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * LoginTask, ProfileTask, StatusRefreshTask and BindThirdPartyTask each pass their own
     * RequestCallback, so these empty methods do not handle their replies.
     */
    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    public LoginListener getLoginListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.listenerRef = new WeakReference<>(loginListener);
    }

    public LoginCallback getLoginCallback() {
        return callbackRef != null ? callbackRef.get() : null;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.callbackRef = new WeakReference<>(loginCallback);
    }


    public interface LoginListener {
        void onLoginProgress(String message);

        void onLoginError(String message);

        void showError(String message);

        void showSuccess(String message);
    }

    public interface LoginCallback {

        void onProfileError(String message);

        void onLoginResult(boolean isSucceed, String msgInfo, String nextStep);

        public void onThirdPartyBound(String nextStep);

        void showError(String message);
    }
}
