/*
 * Handles the reply to a BlogPresenter post request. It shows the success text when messagepvl is
 * do_success, and the post-error text otherwise or on transport failure.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;

import com.alibaba.fastjson.JSON;

class PostCommentCallback implements RequestCallback {
    final BlogPresenter presenter;

    PostCommentCallback(BlogPresenter blogpresenter) {
        presenter = blogpresenter;
    }

    @Override
    public void onStart(RequestTask requesttask) {
    }

    @Override
    public void onSuccess(RequestTask requesttask) {
        // A missing body or message throws from here; a collected view is skipped.
        if (presenter.getView() == null)
        return;
        // The reply is parsed inline with PostInfoTypeReference. Any messagepvl other than
        // do_success counts as failed.
        if (JSON.parseObject(requesttask.getResponse().getJson().toString(),new PostInfoTypeReference(this)).getMessage().getMessagepvl().equals("do_success"))
        presenter.getView().showPostSuccess("提交成功");
        else
        presenter.getView().showPostError("提交失败");
    }

    @Override
    public void onFailure(RequestTask requesttask) {
        // Transport failures show the same text as a rejected post.
        if (presenter.getView() != null)
        presenter.getView().showPostError("提交失败");
    }

    @Override
    public void onFinish2(RequestTask requesttask) {

    }

}
