/*
 * Posts a reply to a thread with the stored form hash and lets a ReplySubmitCallback deliver the
 * result. The view given to submitReply travels with that callback, so the view set through
 * setView is not the one that receives the result. The presenter's own callback methods are empty.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.SubmitCommentBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.ui.release.ReleaseTaskBase;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.loopj.android.http.RequestHandle;

import java.util.HashMap;

public class ReplyPresenter extends ReleaseTaskBase {

    RequestHandle request;
    private ReplyView view;
    private Context context;

    /**
     * Sends formhash, tid, replysubmit=yes and the message text. The view argument, not the stored
     * field, receives the outcome.
     */
    public void submitReply(String tid, String message,ReplyView view) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("tid",tid);
        params.put("replysubmit", "yes");
        params.put("message", message);

        request(HttpHelper.Method.post, "api/mobile/index.php?module=sendreply&nbp=1",
                params, new ReplySubmitCallback(this,view));
    }

    public ReplyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
    }

    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {

    }

    public static interface ReplyView {
        public void onSubmitted();

        void showSubmitError(String msg);

        void onSubmitCancelled();

        void showSubmitted(SubmitCommentBean data);
    }

    public void setView(ReplyView view) {
        this.view = view;
    }
}
