/*
 * Parses and routes comment-page replies for BlogPresenter. The JSON handler first turns the raw
 * body into a BaseBean of comment variables through parseResponse. It then passes that object to
 * onData, which hands it to handleCommentList for the view. Errors reported by the handler go to
 * onError instead.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.base.http.JsonResponseHandler;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.util.List;

class CommentListCallback  extends JsonResponseHandler {

     final BlogPresenter presenter;

    CommentListCallback(BlogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onData(Object data) {
        // The cast matches what parseCommentList returns, so it holds as long as parseResponse
        // keeps returning that type.
        handleCommentList((BaseBean<Variables<CommentList>>) data);
    }

    @Override
    protected Object parseResponse(String data,boolean b) throws Throwable {
        return parseCommentList(data, b);
    }

    public void handleCommentList(BaseBean<Variables<CommentList>> data) {
        // This runs before the null check, so it logs a null result as text and the error branch
        // below still handles it.
        Logger.logError(String.valueOf(data));
        if (data != null) {
            String messagestr = data.getMessage().getMessagestr();
            // On success a non-null list goes to showComments. A null list, or any other
            // messageval, shows messagestr. A null variables object on success throws here.
            if (data.getMessage().getMessageval().equals("success")) {
                List<CommentList> demo = data.getVariables().getList();
                if (demo != null) {
                    if (presenter.getView() != null) {
                        presenter.getView().showComments(demo);
                    }
                } else {
                    if (presenter.getView() != null) {
                        presenter.getView().showCommentError(messagestr);
                    }
                }
            } else {
                if (presenter.getView() != null) {
                    presenter.getView().showCommentError(messagestr);
                }
            }
        } else {
            if (presenter.getView() != null) {
                presenter.getView().showCommentError("返回数据错误");
            }
        }
    }

    @Override
    public void onError(int resId, String message) {
        // Whatever resId and message are reported, the view gets the fixed data-error text.
        if (presenter.getView() != null) {
            presenter.getView().showCommentError("返回数据错误");
        }
    }

    /**
     * CommentListTypeReference keeps the nested Variables<CommentList> type, so list items come
     * out as CommentList objects.
     */
    protected BaseBean<Variables<CommentList>> parseCommentList(String data,boolean bk) throws Throwable {
        return JSON.parseObject(data.toString(), new CommentListTypeReference(this));
    }
}
