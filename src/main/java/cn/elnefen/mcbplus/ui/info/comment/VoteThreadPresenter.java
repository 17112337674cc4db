/*
 * Loads pages of a poll thread's data. Each parsed VoteRequestBean goes, with the append flag of
 * the latest load, to a strongly held view. The presenter itself is the request callback. setView
 * must be called before a reply arrives, because onSuccess uses the view unchecked.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.VoteBean;
import cn.elnefen.mcbplus.bean.VoteRequestBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.ui.info.CommentListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestHandle;

import java.util.HashMap;

public class VoteThreadPresenter extends BaseRequestManager {

    RequestHandle request;
    private VoteThreadView view;
    private Context context;
     private boolean append;

    public interface VoteThreadView {

        void onVoteLoaded(VoteRequestBean data, boolean append);

        void onVoteError(String msg);
    }

    /**
     * Sends the vote's uid as tid, perpage as the string 20, and the page number. append is stored
     * for onSuccess, so overlapping loads share the latest flag.
     */
    public void loadThreadVotes(VoteBean vote, int page,  boolean append) {
        this.append = append;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tid", vote.getUid());
        params.put("perpage", "20");
        params.put("page", page);

        request=request(HttpHelper.Method.get, "api/mobile/index.php?module=specialthread&nbp=1",
                params, this);
    }

    public VoteThreadPresenter(Context context) {
        this.context=context;
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        // No message check is made: the whole body becomes a VoteRequestBean and goes to the view
        // with the stored flag.
        VoteRequestBean voterequest = JSON.parseObject(requestTask.getResponse().getJson().toString(),VoteRequestBean.class);
        view.onVoteLoaded(voterequest,append);
    }

    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {

    }

    /**
     * Takes a CommentListView, which must be a VoteThreadView for this assignment to compile.
     */
    public void setView(CommentListView view) {
        this.view = view;
    }
}
