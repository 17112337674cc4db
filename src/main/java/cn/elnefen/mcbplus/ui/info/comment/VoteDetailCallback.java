/*
 * Parses a poll-details reply for VoteDetailPresenter into a VoteRequestBean and shows it on the
 * presenter's weakly held view. On transport failure it tells that view instead.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.VoteRequestBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class VoteDetailCallback implements RequestCallback {
    final VoteDetailPresenter presenter;

    VoteDetailCallback(VoteDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(RequestTask requesttask) {
    }

    @Override
    public void onSuccess(RequestTask requesttask) {
        Logger.logError(requesttask.getResponse().getJson().toString());
        Logger.logInfo("onSuccess");
        // The whole body is mapped to VoteRequestBean with no message check, so a server-side
        // error still reaches showVote with whatever fields parsed.
        VoteRequestBean bean = JSON.parseObject(requesttask.getResponse().getJson().toString(), VoteRequestBean.class);

        // The view may have been collected or never set, so it is checked before use.
        if (presenter.getView() != null) {
            presenter.getView().showVote(bean);
        }
    }

    @Override
    public void onFailure(RequestTask requesttask) {
        Logger.logInfo("onFailure");
        if (presenter.getView() != null) {
            // An empty message is passed, so the view gets no server text on failure.
            presenter.getView().showErrorMessage("");
        }
    }

    @Override
    public void onFinish2(RequestTask requesttask) {
        Logger.logInfo("onFinish");
    }

}
