/*
 * Handles the reply to a CommentPresenter post request. It shows success when messagepvl is
 * do_success, and passes the failure text to showDeleteError otherwise or on transport failure.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;

import com.alibaba.fastjson.JSON;

class CommentPostCallback implements RequestCallback {
    final CommentPresenter presenter;

    CommentPostCallback(CommentPresenter commentpresenter) {
        presenter = commentpresenter;
    }

    @Override
    public void onStart(RequestTask requesttask) {
    }

    @Override
    public void onSuccess(RequestTask requesttask) {
        // A missing body or message throws here; a collected view is skipped.
        if (presenter.getView() == null)
        return;
        // The whole reply is parsed inline with CommentPostTypeReference. Only do_success in
        // messagepvl counts as posted; anything else reaches showDeleteError.
        if (JSON.parseObject(requesttask.getResponse().getJson().toString(),new CommentPostTypeReference(this)).getMessage().getMessagepvl().equals("do_success"))
        presenter.getView().showPostSuccess("提交成功");
        else
        presenter.getView().showDeleteError("提交失败");
    }

    @Override
    public void onFailure(RequestTask requesttask) {
        // Transport failures report the same text as a rejected post.
        if (presenter.getView() != null)
        presenter.getView().showDeleteError("提交失败");
    }

    @Override
    public void onFinish2(RequestTask requesttask) {

    }

}
