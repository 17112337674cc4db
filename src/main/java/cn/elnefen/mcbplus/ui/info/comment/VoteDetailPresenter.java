/*
 * Requests the details of one poll thread and lets VoteDetailCallback parse the reply and show it
 * on a weakly held view. The RequestHandle returned by the latest loadVote is kept and exposed
 * through getRequest and setRequest. The presenter's own callback methods are empty because the
 * request uses the separate callback.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.VoteBean;
import cn.elnefen.mcbplus.bean.VoteRequestBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VoteDetailPresenter extends BaseRequestManager {
    private WeakReference<VoteDetailView> viewRef;

    RequestHandle request;
    private Context context;

    public RequestHandle getRequest() {
        return request;
    }

    public void setRequest(RequestHandle request) {
        this.request = request;
    }

    public VoteDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * The vote's uid is sent as the tid parameter. Each call overwrites the stored handle with the
     * new request's.
     */
    public void loadVote(VoteBean vote) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tid", vote.getUid());
        Logger.logError("tid 是：" + vote.getUid());
        request = request(HttpHelper.Method.get, "api/mobile/index.php?module=specialthread&nbp=1",
                params, new VoteDetailCallback(this));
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


    /**
     * Null until setView is called, or after the view is collected.
     */
    public VoteDetailView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void setView(VoteDetailView view) {
        viewRef = new WeakReference<VoteDetailView>(view);
    }

    public static interface VoteDetailView {

        void showVote(VoteRequestBean bean);

        void showErrorMessage(String s);
    }
}
