/*
 * Parses the reply to an unfollow request and reports it through the FollowManager's stored
 * unfollowCallback. A "success" messageval gives a fixed success text, and any other messageval
 * passes on the server's messagestr. A null bean, a parse exception or a failed request each send
 * their own failure text to the same callback.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Follow;

import com.alibaba.fastjson.JSON;

class UnfollowOpCallback implements RequestCallback {

    final FollowManager followManager;

    UnfollowOpCallback(FollowManager followManager) {
        this.followManager = followManager;
    }

    @Override
    public void onStart(RequestTask t) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            // UnfollowOpTypeRef gives fastjson the generic type BaseBean<Variables_Follow>, the
            // same type as follow replies.
            BaseBean<Variables_Follow> bean =
                    JSON.parseObject(task.getResponse().getJson().toString(),
                            new UnfollowOpTypeRef(this));
            if (bean != null) {
                String messagestr = bean.getMessage().getMessagestr();
                String messageval = bean.getMessage().getMessageval();
                if (messageval.equals("success")) {

                    //返回删除成功
                    followManager.unfollowCallback.onSuccess("删除成功");

                } else {
                    //返回错误信息
                    followManager.unfollowCallback.onFailure(messagestr);
                }
            } else {
                followManager.unfollowCallback.onFailure("返回空数据");
            }
        } catch (Exception e) {
            // The exception's own message is passed on unchanged, and it can be null.
            followManager.unfollowCallback.onFailure(e.getMessage());
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // Runs when the request itself fails, as opposed to a server reply with a non-success
        // message.
        followManager.unfollowCallback.onFailure("后台数据问题");
    }

    @Override
    public void onFinish2(RequestTask t) {
    }
}
