/*
 * Handles the reply to the text profile update from ProfilePresenter.sendProfileUpdate. A reply
 * whose message key is profile_update_succeed continues the chain: it either uploads the avatar or
 * refetches the profile, depending on refresh. Any other key, a transport failure or a cancel
 * shows a message on the view if one is attached.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import com.alibaba.fastjson.JSON;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.EditMymsgBean;
import cn.elnefen.mcbplus.util.Logger;

class ProfileUpdateCallback implements UploadCallback{
    final ProfilePresenter presenter;
    /**
     * Copied from the argument to sendProfileUpdate; it chooses the next step after a successful
     * update.
     */
    final boolean refresh;

    ProfileUpdateCallback(ProfilePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onCancel() {
        if (presenter.getView() != null)
            presenter.getView().showInfo("文本提交取消");
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError("wine file成功");
        BaseBean<EditMymsgBean> status = JSON.parseObject(task.getResponse().getJson().toString(), new ProfileUpdateResultType(this));
        // Success is judged here by messagepvl, not by messageval as in the fetch and refresh
        // callbacks.
        String str = status.getMessage().getMessagepvl();
        if (str.equals("profile_update_succeed")) {
            if (refresh) {
                presenter.uploadAvatar();
            } else {
                presenter.fetchProfile();
            }
        } else if (presenter.getView() != null) {
            presenter.getView().showError("数据上传失败");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if (presenter.getView() != null)
            presenter.getView().showError("数据更新失败");
    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
