/*
 * Handles the reply to a blog delete request for a DailyPresenter. On a "success" message it
 * lowers the shared blog count in UserStatsManager and tells the presenter's view; any other
 * message reports failure to that view.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;

import com.alibaba.fastjson.JSONObject;

class BlogDeleteCallback implements RequestCallback {

    final DailyPresenter presenter;

    BlogDeleteCallback(DailyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(RequestTask t) {
    }

    @Override
    public void onSuccess(RequestTask task) {
        // A reply without a JSON body gives the view no call at all.
        if (task.getResponse().getJson() != null) {
            JSONObject body = task.getResponse().getJson();
            if (body.getJSONObject("Message").getString("messageval").equals("success")) {

                // The count is lowered before the view is told, so a view that rereads
                // getBlogCountText already sees the new value.
                UserStatsManager.getInstance().decrementBlogCount();
                presenter.getView().onDeleteSuccess("删除Blog成功");

            } else {
                presenter.getView().onDeleteFailed("删除Blog失败");
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        presenter.getView().onDeleteFailed("删除Blog失败");
    }

    @Override
    public void onFinish2(RequestTask t) {
    }
}
