/*
 * Shows the replies of one vote thread in a paged, pull-to-refresh list and lets the user post a
 * reply from a popup. init reads the thread from the intent and wires a VoteThreadPresenter with
 * caching turned off. initView builds the list over the shared rows list, and initData shows the
 * loading state before asking for page 1. The presenter answers through onVoteLoaded or
 * onVoteError, which rebuild or extend rows and switch the MultiStateView. A reply accepted by the
 * server clears the editor, closes the popup and reloads from page 1.
 */
package cn.elnefen.mcbplus.ui.info;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.SubmitCommentBean;
import cn.elnefen.mcbplus.bean.VoteBean;
import cn.elnefen.mcbplus.bean.VoteListPostist;
import cn.elnefen.mcbplus.bean.VoteListViewDataBean;
import cn.elnefen.mcbplus.bean.VoteRequestBean;
import cn.elnefen.mcbplus.ui.info.adapter.VoteAdapter;
import cn.elnefen.mcbplus.ui.info.comment.ReplyPresenter;
import cn.elnefen.mcbplus.ui.info.comment.VoteThreadPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * All replies of a vote thread ("voteBean" extra), 20 a page, drawn as VoteAdapter's reply rows;
 * a reply can be posted from here.
 */
public class CommentListView extends CommentBaseActivity implements
        VoteThreadPresenter.VoteThreadView,
        ReplyPresenter.ReplyView,
        SListView.SListViewListener {

    /**
     * Must be present in the intent: every page load and every reply dereferences it, and its uid
     * is the reply target.
     */
    VoteBean voteBean;
    VoteThreadPresenter presenter;
    MultiStateView stateView;
    SListView listView;
    VoteAdapter adapter;
    /**
     * The same list object is handed to VoteAdapter, so it is only ever cleared or appended in
     * place and never replaced.
     */
    ArrayList<VoteListViewDataBean> rows = new ArrayList<VoteListViewDataBean>();
    /**
     * Number of the last page merged into rows; it goes back to 1 on refresh and moves forward
     * only after an append that brought entries.
     */
    int page = 1;

    @Override
    protected void init() {
        voteBean = (VoteBean) getIntent().getSerializableExtra("voteBean");
        presenter = new VoteThreadPresenter(this);
        presenter.setCacheEnabled(false);
        presenter.setView(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_comment_list);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("全部评论");
        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(new CommentListFinishListener(this));
        stateView = (MultiStateView) findViewById(R.id.comment_list_state_view);
        listView = (SListView) findViewById(R.id.comment_list_lv);
        // onVoteError leaves the ERROR state, so retry puts the view back to LOADING before
        // reloading from page 1.
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setViewState(MultiStateView.ViewState.LOADING);
                onRefresh();
            }
        });
        findViewById(R.id.comment_list_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPopup(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new ReplyPresenter is made for each send; the trimmed editor text goes
                        // to the thread's uid, and the outcome returns through showSubmitted or
                        // showSubmitError on this activity.
                        new ReplyPresenter(CommentListView.this).submitReply(voteBean.getUid(),
                                commentEditText.getText().toString().trim(), CommentListView.this);
                    }
                });
            }
        });
        adapter = new VoteAdapter(this, voteBean, rows, new ArrayList<String>(), new SparseArray());
        listView.setAdapter(adapter);
        listView.setSListViewListener(this);
    }

    @Override
    protected void initData() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // With append false, onVoteLoaded clears rows before filling them, so a refresh replaces
        // the list instead of adding to it.
        page = 1;
        presenter.loadThreadVotes(voteBean, page, false);
    }

    @Override
    public void onLoadMore() {
        // page is not changed here; for example, with page 1 this asks for page 2, and page
        // becomes 2 only once that page returns posts, so a failed or empty load makes the next
        // attempt ask for page 2 again.
        presenter.loadThreadVotes(voteBean, page + 1, true);
    }

    /**
     * Each reply becomes a reply row (clazz 7): its text segments joined by newlines.
     */
    @Override
    public void onVoteLoaded(VoteRequestBean data, boolean append) {
        // A missing response or missing variables is handled exactly like a failed load, including
        // the ERROR state.
        if (data == null || data.getVariables() == null) {
            onVoteError("");
            return;
        }
        List<VoteRequestBean.VariablesEntity.PostlistEntity> postlist = data.getVariables().getPostlist();
        // An empty append page leaves page unchanged; a refresh, whatever it returns, drops the
        // old rows first.
        if (append) {
            if (!postlist.isEmpty()) {
                page++;
            }
        } else {
            rows.clear();
        }
        for (VoteRequestBean.VariablesEntity.PostlistEntity post : postlist) {
            StringBuilder content = new StringBuilder();
            for (VoteRequestBean.VariablesEntity.PostlistEntity.Message_segmentEntity segment : post.getMessage_segment()) {
                // A newline goes only between segments: segments "a" and "b" give "a\nb", one
                // segment gives its text alone, and none give an empty string.
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(segment.getContent());
            }
            VoteListPostist reply = new VoteListPostist();
            reply.setUid(post.getAuthorid());
            reply.setUserName(post.getAuthor());
            reply.setDateline(post.getDateline());
            reply.setAuthoravatar(post.getAuthoravatar());
            reply.setContent(content.toString());
            VoteListViewDataBean row = new VoteListViewDataBean();
            row.setClazz(7);
            row.setVoteListPostist(reply);
            rows.add(row);
        }
        adapter.updateList(listView, !append);
        // Load-more stays on only while a page comes back full: 20 posts keep it enabled, while 19
        // mark the last page and turn it off.
        listView.setPullLoadEnable(postlist.size() >= 20);
        // EMPTY is chosen only when no rows exist after the merge, so an empty append page after
        // earlier pages still shows CONTENT.
        stateView.setViewState(rows.isEmpty() ? MultiStateView.ViewState.EMPTY : MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void onVoteError(String msg) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void showSubmitted(SubmitCommentBean data) {
        // Only a messageval of exactly "success" counts; otherwise the server's messagestr is
        // shown, or the fixed failure text when there is no response at all.
        if (data == null || !"success".equals(data.getMessage().getMessageval())) {
            MCBApplication.showToast(data == null ? "评论失败" : data.getMessage().getMessagestr(), 2000);
            return;
        }
        MCBApplication.showToast("评论成功", 2000);
        commentEditText.setText("");
        popupWindow.dismiss();
        // Reloading from page 1 puts the new reply into the list and resets paging.
        onRefresh();
    }

    @Override
    public void onSubmitted() {
    }

    @Override
    public void showSubmitError(String msg) {
        MCBApplication.showToast(msg, 2000);
    }

    @Override
    public void onSubmitCancelled() {
    }
}
