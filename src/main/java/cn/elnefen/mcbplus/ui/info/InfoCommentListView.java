/*
 * Lists the comments of one blog, 20 to a page, through CommentPresenter with its cache turned
 * off. onRefresh resets page to 1 and replaces the list. onLoadMore asks for page + 1 and appends,
 * and page moves forward only when that page comes back non-empty. A new post or a delete triggers
 * a full refresh. Reply and the write button both open the comment popup from CommentBaseActivity,
 * and its send goes through CommentSubmitListener. Logged-out users are sent to the login screen
 * instead.
 */
package cn.elnefen.mcbplus.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.ui.info.adapter.CommentAdapter;
import cn.elnefen.mcbplus.ui.info.comment.CommentPresenter;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All comments of one blog ("blogid" extra), 20 a page; comment, reply and delete from here.
 */
public class InfoCommentListView extends CommentBaseActivity implements
        CommentPresenter.CommentView,
        CommentAdapter.CommentActionListener,
        SListView.SListViewListener {

    /**
     * Read from the "blogid" extra and sent with every load, post and delete.
     */
    String blogId;
    CommentPresenter presenter;
    MultiStateView stateView;
    SListView listView;
    CommentAdapter adapter;
    /**
     * The adapter holds this same list; it is changed in place and the adapter is then told to
     * update.
     */
    List<CommentList> comments = new ArrayList<CommentList>();
    /**
     * The last page known to be loaded; a load-more asks for the page after it.
     */
    int page = 1;

    @Override
    protected void init() {
        blogId = getIntent().getStringExtra("blogid");
        presenter = new CommentPresenter();
        // Turned off so each refresh reflects posts and deletes made here.
        presenter.setCacheEnabled(false);
        presenter.setView(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_comment_list);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("全部评论");
        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(new InfoCommentFinishListener(this));
        stateView = (MultiStateView) findViewById(R.id.comment_list_state_view);
        listView = (SListView) findViewById(R.id.comment_list_lv);
        findViewById(R.id.retry).setOnClickListener(new InfoCommentRetryListener(this));
        // An empty CommentList carries no cid, so the post goes on the blog itself rather than as
        // a reply.
        findViewById(R.id.comment_list_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a comment on the blog itself: no cid
                onReply(new CommentList());
            }
        });
        adapter = new CommentAdapter(this, comments);
        adapter.setActionListener(this);
        listView.setAdapter(adapter);
        listView.setSListViewListener(this);
    }

    @Override
    protected void initData() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // Page 1 is loaded with the LOADING state showing until showComments or showErrorMessage
        // replaces it.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadComments(blogId, page, false);
    }

    @Override
    public void onLoadMore() {
        // page is not raised here, only after a non-empty result, so a failed load-more asks for
        // the same page next time.
        presenter.loadComments(blogId, page + 1, true);
    }

    @Override
    public void showComments(List<CommentList> list, boolean append) {
        // For example, with page 1, a load-more returning 20 rows sets page to 2; one returning
        // none leaves it at 1.
        if (append) {
            if (!list.isEmpty()) {
                page++;
            }
        } else {
            comments.clear();
        }
        comments.addAll(list);
        adapter.updateList(listView, !append);
        // Load-more stays on only after a full page: 20 rows enable it, 13 disable it.
        listView.setPullLoadEnable(list.size() >= 20);
        // A refresh that returns no rows shows the EMPTY state.
        stateView.setViewState(comments.isEmpty() ? MultiStateView.ViewState.EMPTY : MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showErrorMessage(String msg) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onDeleteSuccess() {
        onRefresh();
    }

    @Override
    public void showDeleteError(String s) {
        MCBApplication.showToast(s, 2000);
    }

    @Override
    public void showPostSuccess(String s) {
        MCBApplication.showToast(s, 2000);
        // Relies on the popup that showCommentPopup opened for this post.
        commentEditText.setText("");
        popupWindow.dismiss();
        onRefresh();
    }

    /**
     * Opens the comment input; its send posts a reply to comment, or a comment on the blog when
     * comment has no cid. Logged out, the login screen opens instead.
     */
    @Override
    public void onReply(CommentList comment) {
        if (!MCBApplication.isLoggedIn()) {
            MCBApplication.showToast("只有登录后才能评论", 2000);
            // Request code 1; onActivityResult refreshes when the result code is 1, whatever the
            // request code.
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
            return;
        }
        // The listener gets both this activity and the comment, so it decides between reply and
        // blog comment when send is tapped.
        showCommentPopup(new CommentSubmitListener(this, comment));
    }

    /**
     * Nothing more to do: CommentRemoveClickListener has already called deleteComment.
     */
    @Override
    public void onDelete(CommentList comment) {
    }

    public void deleteComment(CommentList comment) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The cid names the comment; idtype and id tie it to this blog, and formhash comes from
        // prefs.
        params.put("cid", comment.getCid());
        params.put("idtype", "blogid");
        params.put("id", blogId);
        params.put("formhash", PrefsUtils.getString("formhash"));
        presenter.deleteComment(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1, for example after login, reloads page 1.
        if (resultCode == 1) {
            onRefresh();
        }
    }
}
