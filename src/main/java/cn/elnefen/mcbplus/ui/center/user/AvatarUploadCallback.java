/*
 * Handles the reply to the avatar form upload. A reply whose message value is the profile-update
 * success code starts a profile refresh. A failed request reports a fixed text to the uploader's
 * listener.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ChangeBGBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class AvatarUploadCallback implements UploadCallback {
    /**
     * The owning uploader, which supplies the weakly held listener and the refresh request.
     */
    final AvatarUploader uploader;
    AvatarUploadCallback(
            final cn.elnefen.mcbplus.ui.center.user.AvatarUploader avatarUploader)
    {
        uploader = avatarUploader;
    }
        @Override
        public void onProgress(int uploadBytes,int totalBytes) {
            Logger.logError(String.valueOf(uploadBytes / totalBytes));
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onStart(RequestTask task) {
        }

        @Override
        public void onSuccess(RequestTask task) {
            Logger.logError(task.getResponse().getJson().toString());
            // Parsed as BaseBean<ChangeBGBean>.
            BaseBean<ChangeBGBean> baseBean = JSON.parseObject(task.getResponse().getJson().toString(), new ChangeBgTypeRef(this));
            //if success, refresh background cache
            if (baseBean.getMessage().getMessageval().equals("profile_update_succeed")) {
                // The refresh reply is handled by BackgroundCallback, and that is what reports
                // success to the listener. This branch does not call the listener itself, and any
                // other message value leaves the listener uncalled.
                uploader.refreshProfile();
            }
        }

        @Override
        public void onFailure(RequestTask task) {
            Logger.logError(task.getResponse().getJson().toString());
            // The listener is held weakly, so it may be gone when the reply arrives; in that case
            // the null check skips reporting.
            if (uploader.getCallback() != null) {
                uploader.getCallback().onFailed("上传失败");
            }
        }

        @Override
        public void onFinish2(RequestTask task) {
            Logger.logError(task.getResponse().getJson().toString());
            if (uploader.getCallback() != null) {
                uploader.getCallback().onFailed("上传完成");
            }
        }
    }
