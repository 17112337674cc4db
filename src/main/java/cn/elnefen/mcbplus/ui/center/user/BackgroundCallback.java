/*
 * Handles the profile re-fetch made after an avatar upload. It checks the reply's message value,
 * stores the whole reply as cached user info, and reports success to the uploader's listener.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class BackgroundCallback implements UploadCallback {
    final AvatarUploader uploader;
    BackgroundCallback(
            final cn.elnefen.mcbplus.ui.center.user.AvatarUploader avatarUploader)
    {
        uploader = avatarUploader;
    }
        @Override
        public void onProgress(int uploadBytes,int totalBytes) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onStart(RequestTask task) {
        }

        @Override
        public void onSuccess(RequestTask task) {
            // A null task does nothing, and no listener call is made.
            if(task!=null){
                BaseBean<RefreshBean> baseBean = JSON.parseObject(task.getResponse().getJson().toString(), new RefreshTypeRef(this));
                // When the reply parses to null or has no message, the check below is skipped, and
                // the reply is still cached and reported.
                if(baseBean!=null&&baseBean.getMessage()!=null){
                    baseBean.getMessage().toString();
                    // A message value other than success skips the cache write and listener call
                    // below.
                    if(baseBean.getMessage().getMessageval().equals("success")){
                        Logger.logError("刷新成功");
                    } else {
                        return;
                    }
                }
                //更新我的缓存
                PrefsUtils.putJson("user", "userinfo", JSON.parseObject(task.getResponse().getJson().toString(), new BackgroundUserInfoTypeRef(this)));
                if(uploader.getCallback()!=null){
                    // Reported as success unless the server returned a non-success message.
                    uploader.getCallback().onSucc("修改背景成功");
                }
            }
        }


        @Override
        public void onFailure(RequestTask task) {
        }

        @Override
        public void onFinish2(RequestTask task) {
        }
    }
