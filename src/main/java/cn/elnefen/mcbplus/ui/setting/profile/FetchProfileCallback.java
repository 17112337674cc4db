/*
 * Handles the profile fetch started by EditProfilePresenter.fetchProfile. It parses the reply as
 * user info. On a success status it stores the info in the user preferences, updates the shared
 * user statistics and tells the presenter's view. Parse gaps, error statuses and transport
 * failures all end in showFailure.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class FetchProfileCallback implements RequestCallback{

    final EditProfilePresenter presenter;

    FetchProfileCallback(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        // Parsed with FetchUserInfoResultType, so the body becomes a typed UserInfoMsgBean
        // message.
        BaseBean<UserInfoMsgBean> response = JSON.parseObject(task.getResponse().getJson().toString(), new FetchUserInfoResultType(this));
        if (response != null && response.getMessage() != null) {
            String message = response.getMessage().getMessagestr();
            String status = response.getMessage().getMessageval();
            if (status.equals("success")) {
                // The whole parsed response is cached under user/userinfo, the same entry that
                // ProfilePresenter.loadCachedUserInfo reads back. The counts are then updated from
                // the same object.
                PrefsUtils.putJson("user", "userinfo", response);
                UserStatsManager.getInstance().updateCounts(response);
                // Like the failure branches, this checks whether the view is null.
                if(presenter.getView() != null)
                    presenter.getView().showSuccess("获取个人信息成功");
            } else {
                if(presenter.getView() != null)
                    presenter.getView().showFailure(message);
            }
        } else {
            if(presenter.getView() != null)
                presenter.getView().showFailure("解析个人信息失败");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if(presenter.getView() != null)
            presenter.getView().showFailure("获取个人信息失败");
    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
