/*
 * Submits a user's poll choices for a thread as a POST, with the form hash saved in preferences.
 * The reply goes to a VoteResultListener bound to this presenter. Because that listener is the
 * request callback, this class's own callback methods stay empty. The view is a plain field set
 * through setView.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.VoteSuccessBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.ui.release.ReleaseTaskBase;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.HashMap;

public class PollSubmitPresenter extends ReleaseTaskBase  {

    RequestHandle request;
    PollSubmitView view;
    private Context context;


    public PollSubmitPresenter(Context context) {
        this.context = context;
    }

    /**
     * Sends tid, pollsubmit=yes and the stored formhash. All choices travel in one pollanswers[]
     * value rather than as repeated keys.
     */
    public void submitVote(String tid, ArrayList<String> list) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tid",tid);
        params.put("pollsubmit", "yes");
        params.put("formhash", PrefsUtils.getString("formhash"));
        // selected answers are sent as one comma-separated value
        StringBuffer str = new StringBuffer();
        // A comma goes after every item but the last. ["3","7"] gives "3,7", a single item gives
        // just that item, and an empty list appends nothing.
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size()-1) {
                str.append(list.get(i) + ",");
            } else {
                str.append(list.get(i));
            }
        }
        params.put("pollanswers[]", str.toString());

        Logger.logError("参数是: " + params.toString());

        request(HttpHelper.Method.post, "api/mobile/index.php?module=pollvote&nbp=1",
                params, new VoteResultListener(this));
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

    public static interface PollSubmitView {
        public void onVoteSubmitted();

        void showVoteError(String msg);

        void showVoteSuccess(VoteSuccessBean data);

        void onVoteCancelled();
    }

    /**
     * Kept as a strong reference, unlike the weak references in BlogPresenter and
     * CommentPresenter.
     */
    public void setView(PollSubmitView view) {
        this.view = view;
    }
}
