/*
 * Handles the profile refetch started by ProfilePresenter.fetchProfile. The reply is parsed twice:
 * first as RefreshBean to read the status, then as UserInfoMsgBean to cache under user/userinfo.
 * After caching, the presenter redisplays the info through loadCachedUserInfo. Progress, cancel
 * and start events are forwarded to the view when one is attached.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import com.alibaba.fastjson.JSON;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

class RefreshCallback implements UploadCallback{
    final ProfilePresenter presenter;

    RefreshCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress, int max) {
        if (presenter.getView() != null)
            presenter.getView().showProgress(progress,max);
    }

    @Override
    public void onCancel() {
        if (presenter.getView() != null)
            presenter.getView().showInfo("取消了");
    }

    @Override
    public void onStart(RequestTask task) {
        // The view's loading state is dismissed as soon as the request starts.
        if (presenter.getView() != null)
            presenter.getView().dismissLoading();
    }

    @Override
    public void onSuccess(RequestTask task) {
        BaseBean<RefreshBean> response = null;
        if (task != null) {
            response = JSON.parseObject(task.getResponse().getJson().toString(), new RefreshResultType(this));

            // A reply that fails to parse or has no message skips the status check and is still
            // cached below.
            if (response != null && response.getMessage() != null) {
                String message = response.getMessage().getMessagestr();
                String status = response.getMessage().getMessageval();

                // A failed status only shows an error; the cached user info is kept as it was.
                if (status.equals("success")) {
                    Logger.logError("刷新成功");
                } else {
                    if (presenter.getView() != null)
                        presenter.getView().showError("更新信息失败");
                    return;
                }
            }
            // 缓存用户信息并重新加载
            String jsonData = task.getResponse().getJson().toString();
            // Caching must come before loadCachedUserInfo, which reads the stored string back.
            // With no attached view, that call returns without showing anything.
            PrefsUtils.putJson("user", "userinfo", JSON.parseObject(jsonData, new UserInfoResultType(this)));
            presenter.loadCachedUserInfo();

        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if (presenter.getView() != null)
            presenter.getView().showError("更新信息失败");
    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
