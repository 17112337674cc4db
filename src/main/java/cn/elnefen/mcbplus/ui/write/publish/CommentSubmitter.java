/*
 * Posts a reply to a thread. submitComment reads the stored formhash and adds the thread id, the
 * replysubmit flag and the text. It sends them by POST to the sendreply module, with this object
 * as the response handler. Unlike the other loaders here, the callback set through setCallback is
 * held by a strong reference.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.SubmitCommentBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.HashMap;

/**
 * 评论提交类
 */
public class CommentSubmitter extends BaseRequestManager {
    public interface CommentCallback
    {
        void onCommentStarted();
        void onCommentSuccess(SubmitCommentBean bean);
        void onCommentFailed(String message);
        void onCommentFinished();
    }

    /**
     * A strong reference, so whatever is set stays reachable for as long as this submitter is.
     */
    private CommentCallback callback;

    /**
     * 提交评论
     * @param tid 页面id
     * @param content 评论内容
     * @param callback 回调
     */
    public void submitComment(String tid, String content, CommentCallback callback)
    {
        HashMap<String,Object> params = new HashMap<>();
        String formhash = PrefsUtils.getString("formhash");
        params.put("formhash",formhash);
        params.put("tid", tid);
        params.put("replysubmit", "yes");
        params.put("message", content);
        request(HttpHelper.Method.post,"api/mobile/index.php?module=sendreply&nbp=1",params,this);
    }

    @Override
    public void onStart(RequestTask request) {

    }

    @Override
    public void onSuccess(RequestTask request) {

    }

    @Override
    public void onFailure(RequestTask request) {

    }

    @Override
    public void onFinish2(RequestTask request) {

    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }
}
