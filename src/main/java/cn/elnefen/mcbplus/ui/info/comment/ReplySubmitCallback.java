/*
 * Delivers a thread reply's outcome straight to the view captured at submit time. A successful
 * response is parsed whole into a SubmitCommentBean and shown; a failure shows a fixed error.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.SubmitCommentBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class ReplySubmitCallback implements RequestCallback {
    final ReplyPresenter presenter;
    final ReplyPresenter.ReplyView view;

    ReplySubmitCallback(ReplyPresenter presenter, ReplyPresenter.ReplyView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onStart(RequestTask requesttask) {
    }

    @Override
    public void onSuccess(RequestTask requesttask) {

        Logger.logError("onsucce" + requesttask.getResponse().getJson().toString());
        // The body is parsed as a SubmitCommentBean itself, not wrapped in BaseBean. The view is a
        // strong reference and is used without a null check.
        SubmitCommentBean data=JSON.parseObject(
                requesttask.getResponse().getJson().toString(), SubmitCommentBean.class);
        view.showSubmitted(data);
    }

    @Override
    public void onFailure(RequestTask requesttask) {
        Logger.logError("日志数据提交失败....");
        view.showSubmitError("评论失败");
    }

    @Override
    public void onFinish2(RequestTask requesttask) {

    }

}
