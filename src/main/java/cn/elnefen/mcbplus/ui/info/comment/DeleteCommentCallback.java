/*
 * Handles the reply to a BlogPresenter delete request. On do_success it asks the view to reload;
 * otherwise it toasts the server's message using the presenter's context.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import android.widget.Toast;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.PostInformationBean;

import com.alibaba.fastjson.JSON;

class DeleteCommentCallback implements RequestCallback {
    final BlogPresenter presenter;

    DeleteCommentCallback(BlogPresenter blogpresenter) {
        presenter = blogpresenter;
    }

    @Override
    public void onStart(RequestTask requesttask) {
    }

    @Override
    public void onSuccess(RequestTask requesttask) {
        // No null check or catch guards the parse, so an empty body or a missing message throws
        // out of onSuccess.
        BaseBean<PostInformationBean> infi = JSON.parseObject(requesttask.getResponse().getJson().toString(),new DeleteCommentTypeReference(this));
        // After do_success only onReloadRequired is called; no updated list is sent with it.
        if (infi.getMessage().getMessagepvl().equals("do_success")) {
            if (presenter.getView() != null)
                presenter.getView().onReloadRequired();
        } else
        Toast.makeText(presenter.context,infi.getMessage().getMessagestr(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(RequestTask requesttask) {

    }

    @Override
    public void onFinish2(RequestTask requesttask) {

    }

}
