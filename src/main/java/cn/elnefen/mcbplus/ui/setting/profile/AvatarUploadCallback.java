/*
 * Reacts to the avatar upload that ProfilePresenter.uploadAvatar starts. It forwards upload
 * progress to the presenter's view. On a reply it parses the message and then either asks the
 * presenter to refetch the profile or shows an upload-failed error.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import com.alibaba.fastjson.JSON;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.SaveMyphotoBean;

class AvatarUploadCallback implements UploadCallback{

    final ProfilePresenter presenter;

    AvatarUploadCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int progress, int max) {
        // Skipped if the view has been collected while the upload runs.
        if (presenter.getView() != null)
            presenter.getView().showProgress(progress, max);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStart(RequestTask task) {
    }

    @Override
    public void onSuccess(RequestTask task) {
        BaseBean<SaveMyphotoBean> myphotoStatus = JSON.parseObject(task.getResponse().getJson().toString(), new AvatarResultType(this));
        String str = myphotoStatus.getMessage().getMessagepvl();
        // Only the exact key avatar_update_succeed counts as success. A refetch through
        // fetchProfile then refreshes the cached and shown user info.
        if (str.equals("avatar_update_succeed")) {
            presenter.fetchProfile();
        } else if (presenter.getView() != null) {
            presenter.getView().showError("上传图片失败");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // Transport failures show the same message as a rejected upload.
        if (presenter.getView() != null)
            presenter.getView().showError("上传图片失败");
    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
