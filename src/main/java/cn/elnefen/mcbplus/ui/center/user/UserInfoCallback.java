package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

class UserInfoCallback implements RequestCallback {
    final ProfileRequest follow;

    UserInfoCallback(ProfileRequest follow) {
        this.follow = follow;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        Logger.logError(task.getResponse().getContent().toString());
        try {
            BaseBean<UserInfoMsgBean> user = JSON.parseObject(task.getResponse().getContent().toString(),new TypeReference<BaseBean<UserInfoMsgBean>>() {
            });
            if(user!=null&&user.getMessage()!=null&&user.getMessage().getMessageval().equals("success")){
                PrefsUtils.putJson("user","userinfo",user);

                follow.listener.onUserInfoUpdated(user);
                Logger.logError("个人信息更新完成");
                follow.onUpdateFinished();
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
