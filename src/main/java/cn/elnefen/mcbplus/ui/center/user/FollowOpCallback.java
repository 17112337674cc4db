/*
 * Parses the reply to a follow request and reports it through the FollowManager's stored
 * followCallback. A "success" messageval gives a fixed success text, and any other messageval
 * passes on the server's messagestr. A null bean, a parse exception or a failed request each give
 * their own failure text.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Follow;

import com.alibaba.fastjson.JSON;

class FollowOpCallback implements RequestCallback {

    final FollowManager followManager;

    FollowOpCallback(FollowManager followManager) {
        this.followManager = followManager;
    }

    @Override
    public void onStart(RequestTask t) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            // FollowOpTypeRef gives fastjson the generic type BaseBean<Variables_Follow>.
            BaseBean<Variables_Follow> bean =
                    JSON.parseObject(task.getResponse().getJson().toString(),
                            new FollowOpTypeRef(this));
            if (bean != null) {
                String messagestr = bean.getMessage().getMessagestr();
                String messageval = bean.getMessage().getMessageval();
                if (messageval.equals("success")) {

                    //返回添加成功
                    followManager.followCallback.onSuccess("添加成功");

                } else {
                    //返回错误信息
                    followManager.followCallback.onFailure(messagestr);
                }
            } else {
                followManager.followCallback.onFailure("返回空数据");
            }
        } catch (Exception e) {
            // The exception's own message is passed on as is, and it can be null.
            followManager.followCallback.onFailure(e.getMessage());
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // Runs when the request itself fails, not when the server answers with an error.
        followManager.followCallback.onFailure("后台数据问题");
    }

    @Override
    public void onFinish2(RequestTask t) {
    }
}
