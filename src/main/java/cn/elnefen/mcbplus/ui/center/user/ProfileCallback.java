/*
 * Handles a reply for another user's profile, requested through CenterPresenter.requestUserInfo.
 * It passes the whole parsed reply or a failure text to the presenter's user-info listener. Unlike
 * the avatar refresh path, nothing is written to the cached user info.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.JSON;

class ProfileCallback implements RequestCallback {
    final CenterPresenter presenter;
    ProfileCallback(final cn.elnefen.mcbplus.ui.center.user.CenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            BaseBean<UserInfoMsgBean> baseBean = JSON.parseObject(task.getResponse().getJson().toString(), new ProfileTypeRef(this));
            // A null parse or a missing message gives the same fixed parse-failure text as an
            // exception, so the listener cannot tell these cases apart.
            if (baseBean != null && baseBean.getMessage() != null) {
                String messagestr = baseBean.getMessage().getMessagestr();
                // Example: messageval "success" delivers the whole bean to onGetUserInfoSucc; any
                // other value sends its messagestr to onGetUserInfoFailed.
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    if (baseBean != null) {
                        if (presenter.getUserInfoCallback() != null) {
                            presenter.getUserInfoCallback().onGetUserInfoSucc(baseBean);
                        }
                    } else {
                        if (presenter.getUserInfoCallback() != null) {
                            presenter.getUserInfoCallback().onGetUserInfoFailed(messagestr);
                        }
                    }
                } else {
                    if (presenter.getUserInfoCallback() != null) {
                        presenter.getUserInfoCallback().onGetUserInfoFailed(messagestr);
                    }
                }
            } else {
                if (presenter.getUserInfoCallback() != null) {
                    presenter.getUserInfoCallback().onGetUserInfoFailed("解析个人信息失败");
                }
            }
        } catch (Exception e) {
            if (presenter.getUserInfoCallback() != null) {
                presenter.getUserInfoCallback().onGetUserInfoFailed("解析个人信息失败");
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // A network failure uses a fixed text that differs from the parse-failure text.
        if (presenter.getUserInfoCallback() != null) {
            presenter.getUserInfoCallback().onGetUserInfoFailed("获取个人信息失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
