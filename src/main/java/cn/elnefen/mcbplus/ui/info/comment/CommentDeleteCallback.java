/*
 * Handles the reply to a CommentPresenter delete request: it tells the view on success, and
 * otherwise shows the server's message as a short toast.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.PostInformationBean;

import com.alibaba.fastjson.JSON;

class CommentDeleteCallback implements RequestCallback {
    final CommentPresenter presenter;

    CommentDeleteCallback(CommentPresenter commentpresenter) {
        presenter = commentpresenter;
    }

    @Override
    public void onStart(RequestTask requesttask) {
    }

    @Override
    public void onSuccess(RequestTask requesttask) {
        // No null check or catch guards this parse, so an empty body or a missing message throws
        // out of onSuccess.
        BaseBean<PostInformationBean> infi = JSON.parseObject(requesttask.getResponse().getJson().toString(),new CommentDeleteTypeReference(this));
        // Only a messagepvl of do_success counts as deleted. The toast path uses the application
        // context, so it does not depend on the view being alive.
        if (infi.getMessage().getMessagepvl().equals("do_success")) {
            if (presenter.getView() != null)
                presenter.getView().onDeleteSuccess();
        } else
        Toast.makeText(MCBApplication.getAppContext(),infi.getMessage().getMessagestr(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(RequestTask requesttask) {

    }

    @Override
    public void onFinish2(RequestTask requesttask) {

    }

}
