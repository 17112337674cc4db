/*
 * Handles a user-info reply for one of two owners, a ProfileRequest or a CenterPresenter, chosen
 * by the constructor, with the other left null. On a "success" messageval it saves the whole bean
 * in preferences as JSON. It then either updates the request's stats and calls forward, or updates
 * the shared UserStatsManager and notifies the presenter's user-info callback.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class UserInfoCallback implements RequestCallback {
    final ProfileRequest follow;
    final CenterPresenter presenter;

    UserInfoCallback(ProfileRequest follow) {
        this.follow = follow;
        this.presenter = null;
    }

    UserInfoCallback(
            final CenterPresenter centerPresenter)
    {
        this.follow = null;
        presenter = centerPresenter;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError(task.getResponse().getJson().toString());
        try {
            BaseBean<UserInfoMsgBean> user = JSON.parseObject(task.getResponse().getJson().toString(), new UserInfoCallbackTypeRef(this));
            // A null messageval makes equals throw; that error and any parse error are only logged
            // by the catch below.
            if(user!=null&&user.getMessage()!=null&&user.getMessage().getMessageval().equals("success")){
                PrefsUtils.putJson("user","userinfo",user);
                Logger.logError("个人信息更新完成");
                if (follow != null) {
                    follow.statsManager.updateCounts(user);
                    follow.forward();
                }
                //更新用户相关数据
                if(presenter!=null&&presenter.getUserInfoCallback()!=null){
                    // Runs only when the presenter has a user-info callback; without one, the
                    // shared stats stay unchanged.
                    UserStatsManager.getInstance().updateCounts(user);
                    presenter.getUserInfoCallback().onGetUserInfoSucc(user);
                }
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage()+e.getCause());
        }
    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
