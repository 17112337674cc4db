/*
 * Loads pages of a blog's comments, and posts or deletes comments, for a weakly held CommentView.
 * Page loads use this presenter as the request callback and record an append flag, which onSuccess
 * passes on with the list. Post and delete replies go to CommentPostCallback and
 * CommentDeleteCallback, which read the view back through getView. setView must be called before a
 * page reply arrives, because onSuccess uses the view without a null check.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class CommentPresenter extends BaseRequestManager {

    private static CommentPresenter instance;
    private WeakReference<CommentView> viewRef;
    /**
     * Append flag of the most recent loadComments call. onSuccess reads it when the reply arrives,
     * so overlapping page loads all use the latest flag.
     */
    private boolean append;

    public static interface CommentView {
        void showComments(List<CommentList> list, boolean append);

        void showErrorMessage(String msg);

        void onDeleteSuccess();

        void showDeleteError(String s);

        void showPostSuccess(String s);
    }

    /**
     * tid is sent as blogid with 20 comments per page; next becomes the append flag handed to
     * showComments.
     */
    public void loadComments(String tid, int pages, boolean next) {
        this.append = next;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("blogid", tid);
        params.put("page", pages);
        params.put("perpage", 20);

        request(HttpHelper.Method.get, "api/mobile/index.php?module=comment&nbp=1",
                params, this);
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        Logger.logInfo("     " + requestTask.getResponse().getJson().toString());
        try {
            BaseBean<Variables<CommentList>> commentsj =
                    JSON.parseObject(requestTask.getResponse().getJson().toString(),
                            new CommentPageTypeReference(this));
            // A null view makes these calls throw; the catch below prints the trace and nothing is
            // shown. Success with a list shows it with the append flag. Success without a list, or
            // any other messageval, shows messagestr.
            if (commentsj != null) {

                String messagestr = commentsj.getMessage().getMessagestr();
                if (commentsj.getMessage().getMessageval().equals("success")) {
                    List<CommentList> demo = commentsj.getVariables().getList();
                    if (demo != null) {
                        getView().showComments(demo, append);
                    } else {
                        getView().showErrorMessage(messagestr);
                    }
                } else {
                    getView().showErrorMessage(messagestr);
                }

            } else {
                getView().showErrorMessage("返回数据错误");
            }

        } catch (Exception e) {
            // Parse errors, a missing message or variables object, and a missing view all end
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(RequestTask requestTask) {
    }

    @Override
    public void onFinish2(RequestTask requestTask) {

    }

    /**
     * Null when no view was set or it has been collected.
     */
    public CommentView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void setView(CommentView view) {
        this.viewRef = new WeakReference<CommentView>(view);
    }

    /**
     * The reply goes to CommentDeleteCallback, which reports through this presenter's view.
     */
    public void deleteComment(HashMap<String, Object> comparams) {
        request(HttpHelper.Method.post, "api/mobile/index.php?module=deletecomment&nbp=1",
                comparams, new CommentDeleteCallback(this));
    }

    public void postComment(HashMap<String, Object> comparams) {
        Logger.logError("提交数据: " + comparams.toString());
        request(HttpHelper.Method.post, "api/mobile/index.php?module=postcomment&nbp=1",
                comparams, new CommentPostCallback(this));
    }
}
