/*
 * Handles the profile reply: parses it into a BaseBean of UserInfoMsgBean; on a success status it
 * stores the bean, updates the user counts and lets the chain continue, while any other status
 * shows the server's message instead.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

class ProfileResponseListener implements RequestCallback{
    final ProfileFetchTask profileTask;

    ProfileResponseListener(ProfileFetchTask profileTask) {
        this.profileTask = profileTask;
    }

    @Override
    public void onStart(RequestTask requestTask) {
    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        // ProfileTypeReference supplies the full generic type, so fastjson builds the BaseBean
        // with its UserInfoMsgBean parameter.
        BaseBean<UserInfoMsgBean> bean = JSON.parseObject(requestTask.getResponse()
                        .getJson().toString(),
                new ProfileTypeReference(this));

        // A null bean or missing message stops the chain silently: neither forward() nor showError is
        // called.
        if (bean != null && bean.getMessage() != null) {
            String errorMsg = bean.getMessage().getMessagestr();

            // Only the exact string success continues; the bean is saved under user/userinfo and
            // the counts are updated before forward is called.
            if (bean.getMessage().getMessageval().equals("success")) {
                PrefsUtils.putJson("user", "userinfo", bean);
                UserStatsManager.getInstance().updateCounts(bean);

                profileTask.forward();
            } else {
                // Without a login listener, an error reply ends silently.
                if (profileTask.controller.getLoginListener() != null){
                    profileTask.controller.getLoginListener()
                            .showError(errorMsg);

                }
            }

        }

    }

    /**
     * Transport failures produce no message from here.
     */
    @Override
    public void onFailure(RequestTask requestTask) {
    }

    @Override
    public void onFinish2(RequestTask requestTask) {
    }
}
