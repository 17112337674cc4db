/*
 * Signs the user out. logout sends the logout request with the stored form hash, and onSuccess on
 * this shared instance checks the reply. When the server reports a member uid of 0, onSuccess
 * clears local account state. Results reach an optional, weakly held LogoutView, and local
 * clearing happens whether or not a view is attached.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LogoutBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LogoutPresenter extends ViewRequestManager{

    private WeakReference<LogoutView> viewRef;

    private static LogoutPresenter instance;

    /**
     * Lazily creates one shared instance, so every caller gets the same presenter and therefore
     * the same view reference.
     */
    public static LogoutPresenter getInstance(){
        if(instance == null){
            instance = new LogoutPresenter();
        }
        return instance;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {
        if(getView() != null)
            getView().showFailure("失败");
    }

    @Override
    public void onSuccess(RequestTask task) {

        // With no view attached, the response is still processed so local sign-out state is
        // cleared; only the view callbacks are skipped.
        LogoutView view = getView();
        try{
            BaseBean<LogoutBean> response = JSON.parseObject(task.getResponse().getJson().toString(),new LogoutResultType(this));
            if (response != null && response.getMessage() != null) {
                String message = response.getMessage().getMessagestr();
                String status = response.getMessage().getMessageval();
                if (status.equals("success")) {
                    // member_uid comes back as a string; a non-numeric value throws and lands in
                    // the catch below as a failure.
                    int result = Integer.parseInt(response.getVariables().getMember_uid());
                    String hash = response.getVariables().getFormhash();
                    // Only a uid of 0 is treated as signed out. In that case userid is set to 0,
                    // username is emptied, the user preferences are cleared and both user
                    // singletons are reset.
                    if(result == 0 ){
                        PrefsUtils.putInt("userid", result);
                        PrefsUtils.putString("username","");
                        PrefsUtils.clearPrefs("user");
                        UserStatsManager.getInstance().clearInstance();
                        FollowManager.getInstance().clearInstance();
                        Logger.logError("from " + "注销");
                        if (view != null) view.showSuccess("注销成功");
                    }else {
                        if (view != null) view.showFailure(message);
                    }
                }else{
                    if (view != null) view.showFailure(message);
                }
            }else {
                if (view != null) view.showFailure("注销失败");
            }
        }catch (Exception ex){
            Logger.logError(ex.getMessage() + ex.getCause());
            if (view != null) view.showFailure("注销失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {
        triggerLoading();
    }

    public void logout(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("formhash",PrefsUtils.getString("formhash"));
        // The user preferences are cleared right after request returns, before any reply arrives.
        // onSuccess clears them again when the server confirms.
        request(HttpHelper.Method.get, "api/mobile/index.php?module=logout&nbp=1", params,this);
        PrefsUtils.clearPrefs("user");
    }

    public LogoutView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void setView(LogoutView view) {
        viewRef = new WeakReference<>(view);
    }

    public interface LogoutView{
        void showSuccess(String msg);
        void showFailure(String msg);
    }
}
