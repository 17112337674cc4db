/*
 * Loads one blog post and its comment pages from the forum mobile API, and posts or deletes
 * comments, reporting each outcome to a BlogView. Blog loads use this presenter itself as the
 * request callback, so onSuccess below handles only the blog reply. Comment pages go through a
 * CommentListCallback, and post and delete replies through PostCommentCallback and
 * DeleteCommentCallback, which read the view back through getView. The view is held weakly, so
 * deliveries check that getView is not null first.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.BlogBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class BlogPresenter extends BaseRequestManager {

    /**
     * Shared instance, created lazily by getInstance; the public constructor can still make
     * separate instances.
     */
    private static BlogPresenter instance;
    private WeakReference<BlogView> viewRef;

    Context context;

    /**
     * The context from the first call is kept for the life of the instance; contexts passed on
     * later calls are ignored.
     */
    public static BlogPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new BlogPresenter(context);
        }
        return instance;
    }

    public BlogPresenter(Context context) {
        this.context = context;
    }

    /**
     * Requests comment page page of blog id, 20 per page. Unlike the other requests it goes
     * through requestWithHandler with the context, and CommentListCallback parses and routes the
     * reply.
     */
    public void loadComments(int id,int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("blogid",id);
        params.put("page",page);
        params.put("perpage",20);
        requestWithHandler(context, HttpHelper.Method.get, "api/mobile/index.php?module=comment&nbp=1",params,new CommentListCallback(this));
    }

    /**
     * Sends blogid and uid as id and uid; the reply arrives at this presenter's own onSuccess or
     * onFailure.
     */
    public void loadBlog(int blogid,int uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", blogid);
        params.put("uid", uid);
        Logger.logError("请求数据  " + blogid +"      " + uid);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=blog&nbp=1",params,this);
    }

    public void postComment(HashMap<String,Object> params){
        Logger.logError("提交数据: " + params.toString());
        request(HttpHelper.Method.post, "api/mobile/index.php?module=postcomment&nbp=1",params,new PostCommentCallback(this));
    }
    public void deleteComment(HashMap<String,Object> params){
        request(HttpHelper.Method.post, "api/mobile/index.php?module=deletecomment&nbp=1",params,new DeleteCommentCallback(this));
    }

    @Override
    public void onStart(RequestTask requestTask) {
    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        try {
            Logger.logError(" 资讯页    " + requestTask.getResponse().getJson().toString());

            // BlogTypeReference keeps the nested BlogBean type, so fastjson builds the variables
            // field as a BlogBean rather than a generic JSON object.
            BaseBean<BlogBean> psj = JSON.parseObject(requestTask.getResponse().getJson().toString(),new BlogTypeReference(this));
            if (psj != null) {
                String messagestr = psj.getMessage().getMessagestr();
                // The outcome is chosen by messageval. success with variables shows the blog.
                // success without variables, or any value other than privacy_home, shows
                // messagestr as an error. privacy_home shows messagestr as a privacy notice. A
                // null message throws into the catch, so the view then hears nothing.
                if (psj.getMessage().getMessageval().equals("success")) {
                    BlogBean demo = psj.getVariables();
                    if (demo != null) {
                        if (getView() != null) {
                            handleBlogResponse(requestTask.getResponse().getJson().toString(),psj);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showErrorMessage(messagestr);
                        }
                    }
                } else {
                    if (psj.getMessage().getMessageval().equals("privacy_home")) {
                        if (getView() != null) {
                            getView().showPrivacyMessage(messagestr);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showErrorMessage(messagestr);
                        }
                    }
                }

            } else {
                if (getView() != null) {
                    getView().showErrorMessage("返回数据错误");
                }
            }
        } catch (Exception e) {
            // Parse errors and null fields end here: the trace is printed and no view method is
            // called.
            e.printStackTrace();
        }
    }

    /**
     * Callers check getView first; only the parsed variables are handed to showBlog.
     */
    void handleBlogResponse(String response, BaseBean<BlogBean> data) {
        getView().showBlog(data.getVariables());
    }

    @Override
    public void onFailure(RequestTask requestTask) {
        // Every transport failure shows the same fixed text.
        if (getView() != null) {
            getView().showErrorMessage("失败");
        }
    }

    @Override
    public void onFinish2(RequestTask requestTask) {
    }

    /**
     * Null when no view was set or the weak reference was cleared.
     */
    public BlogView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Replaces the previous view; the weak reference means the presenter does not keep the view
     * alive.
     */
    public void setView(BlogView view) {
        viewRef = new WeakReference<>(view);
    }

    public static interface  BlogView {

        void onReloadRequired();

        void showComments(List<CommentList> list);

        void showErrorMessage(String msg);

        void showCommentError(String s);

        void showPostSuccess(String s);

        void showPostError(String s);

        void showPrivacyMessage(String s);

        void showBlog(BlogBean bean);
    }
}
