/*
 * Shows one blog article in a RecyclerView whose rows are all held in items. setupEvents gets the
 * blog id from extras or a deep link and starts presenter.loadBlog. showBlog rebuilds the header
 * and segment rows, records commentStart, adds the comment division and then asks for comments.
 * showComments replaces every row after the division. itemSparseArray maps each image row to its
 * index in imageUrls; both the preview and the scroll back after the preview use it. replyCid is
 * set by a reply tap and cleared after a successful post, so it decides whether sendComment posts
 * a reply.
 */
package cn.elnefen.mcbplus.ui.info;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseControl;
import cn.elnefen.mcbplus.bean.BlogBean;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.module.priview.PreviewPictureActivity;
import cn.elnefen.mcbplus.ui.ContentBaseActivityRlv;
import cn.elnefen.mcbplus.ui.ItemClickViewHolder;
import cn.elnefen.mcbplus.ui.comment.CommentListener;
import cn.elnefen.mcbplus.ui.info.adapter.BlogRelAdapter;
import cn.elnefen.mcbplus.ui.info.comment.BlogPresenter;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.ObjectUtils;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One blog or video article: header, body segments, then the first comments with a "see all"
 * row. The comment bar posts a comment, or a reply once setReplyCid has chosen one.
 */
public class InfomationActivity extends ContentBaseActivityRlv implements
        BlogPresenter.BlogView,
        CommentListener,
        ItemClickViewHolder.OnItemClickListener {

    /**
     * Comments shown on the article; with more, the last row opens InfoCommentListView.
     */
    private static final int SHOWN_COMMENTS = 3;

    /**
     * Built with this activity; it reports back through the BlogView methods below.
     */
    BlogPresenter presenter;
    BlogRelAdapter adapter;
    /**
     * The adapter's backing list, shared with it; every rebuild edits it in place and then
     * notifies the adapter.
     */
    List<BaseControl> items = new ArrayList<>();
    /**
     * Image segment URLs in body order, handed whole to the preview screen.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Parsed from authorDetail or from the deep link; every load, post and delete uses it.
     */
    int blogId;
    /**
     * Stays 0 when authorDetail has no uid or the page was opened from a link.
     */
    int uid;
    ShareBean shareBean;
    /**
     * The comment the next post replies to; null for a comment on the article itself.
     */
    String replyCid;
    /**
     * Index in items of the first row after the body (the comment division row).
     */
    int commentStart;

    @Override
    protected void setupContent() {
        presenter = new BlogPresenter(this);
        presenter.setView(this);
    }

    @Override
    protected void setupData() {
        userInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupEvents() {
        // Share and favorite actions stay off until showBlog has filled shareBean and the
        // collection bean.
        setActionsEnabled(false);
        Intent intent = getIntent();
        // support open from deep link
        if (intent.getDataString() == null || intent.getDataString().equals("")) {
            // The extras path needs an "authorDetail" Serializable with a numeric blogid.
            authorDetail = (AuthorDetailBean) intent.getExtras().getSerializable("authorDetail");
            blogId = Integer.parseInt(authorDetail.getBlogid());
            if (!ObjectUtils.isEmptyDeep(authorDetail.getUid())) {
                uid = Integer.parseInt(authorDetail.getUid());
            }
        } else {
            // The second part of the split link must parse as an integer; that is all a
            // deep-linked authorDetail carries.
            blogId = Integer.parseInt(StringUtils.splitUrl(intent.getDataString())[1]);
            authorDetail = new AuthorDetailBean();
            authorDetail.setBlogid("" + blogId);
        }

        // The adapter gets the same itemSparseArray, so its row-to-image mapping matches the one
        // filled here.
        adapter = new BlogRelAdapter(this, authorDetail, items, this, itemSparseArray);
        adapter.setClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Offline, the ERROR state shows and no request is made; reloadData loads again later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadBlog(blogId, uid);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @Override
    protected void reloadData() {
        presenter.loadBlog(blogId, uid);
    }

    @Override
    protected ShareBean getShareBean() {
        return shareBean;
    }

    /**
     * Rebuilds the rows: header (10), text (11), image (12) and video (17) segments, the comment
     * division (13); the comments follow once loaded.
     */
    @Override
    public void showBlog(BlogBean bean) {
        // Only the style keys that are present are written, so a key missing from this response
        // keeps any earlier value in styleMap.
        if (!ObjectUtils.isEmptyDeep(bean.getPformat())) {
            if (!ObjectUtils.isEmptyDeep(bean.getPformat().getHdline())) {
                styleMap.put("hdline", bean.getPformat().getHdline());
            }
            if (!ObjectUtils.isEmptyDeep(bean.getPformat().getSubtit())) {
                styleMap.put("subtit", bean.getPformat().getSubtit());
            }
            if (!ObjectUtils.isEmptyDeep(bean.getPformat().getImdesc())) {
                styleMap.put("imdesc", bean.getPformat().getImdesc());
            }
            if (!ObjectUtils.isEmptyDeep(bean.getPformat().getBdtext())) {
                styleMap.put("bdtext", bean.getPformat().getBdtext());
            }
            if (!ObjectUtils.isEmptyDeep(bean.getPformat().getLeadin())) {
                styleMap.put("leadin", bean.getPformat().getLeadin());
            }
        }

        // A reload rebuilds everything, including comment rows and the image mapping; pageIndex
        // counts images again from 0.
        items.clear();
        imageUrls.clear();
        itemSparseArray.clear();
        pageIndex = 0;

        // The header is always row 0, so segment rows start at 1.
        bean.setItemType(10);
        items.add(bean);
        List<Message_segment_blog> segments = bean.getMessage_segment();
        for (int i = 0; i < segments.size(); i++) {
            Message_segment_blog segment = segments.get(i);
            // For example, segments [text, img, img] become rows 1 (type 11), 2 and 3 (type 12),
            // with itemSparseArray {2→0, 3→1} and two entries in imageUrls.
            if ("img".equals(segment.getType())) {
                segment.setItemType(12);
                imageUrls.add(segment.getContent());
                // maps the row to its index in imageUrls
                itemSparseArray.put(items.size(), pageIndex++);
            } else if ("video".equals(segment.getType())) {
                segment.setItemType(BlogRelAdapter.TYPE_VIDEO);
            } else {
                segment.setItemType(11);
            }
            // Each segment's final style combines its format, the default style and its own style.
            segment.setFinalstyle(buildFinalStyle(segment.getFormat(), createDefaultStyle(), segment.getStyle()));
            items.add(segment);
        }
        // With a header and three segments, commentStart is 4 and the division sits at index 4.
        commentStart = items.size();
        BaseControl division = new BaseControl();
        division.setItemType(BlogRelAdapter.TYPE_COMMENT_DIVISION);
        items.add(division);

        showAuthor(bean.getAuthoravatar(), bean.getAuthor());
        setTrackingDimensions(bean.getSubject(), bean.getAuthor());

        shareBean = new ShareBean();
        shareBean.setAuthor(bean.getAuthor());
        shareBean.setTitle(bean.getSubject());
        shareBean.setThumb(bean.getThumb());
        shareBean.setLink(bean.getLink());
        // The first segment's content is used whatever its type, and only when there is at least
        // one segment.
        if (!segments.isEmpty()) {
            shareBean.setContent(segments.get(0).getContent());
        }

        applyFavorState(bean.getFavid());
        CollectionSubmitBean collection = new CollectionSubmitBean();
        collection.setId("" + blogId);
        collection.setIdtype("blogid");
        collection.setSpaceuid(bean.getUid());
        setCollectionBean(collection);

        setActionsEnabled(true);
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        adapter.notifyDataSetChanged();
        // Comments are requested only after the rows are built, so commentStart is valid when
        // showComments runs.
        presenter.loadComments(blogId, 1);
    }

    private void showAuthor(String authorAvatar, String authorName) {
        // Without an avatar URL, neither the name nor authorId is set either.
        if (authorAvatar == null || authorAvatar.equals("")) {
            return;
        }
        userAvatar.setImageURI(Uri.parse(authorAvatar));
        userNameText.setText(authorName);
        authorId = authorName;
    }

    /**
     * Replaces the comment rows with the first SHOWN_COMMENTS comments, then a "see all" row when
     * there are more, else a "no more" row.
     */
    @Override
    public void showComments(List<CommentList> list) {
        // Drops every row after the division; for example, with commentStart 4 and 9 rows, rows 5
        // to 8 are removed.
        items.subList(commentStart + 1, items.size()).clear();
        // The first three comments at most; comment order is kept.
        for (int i = 0; i < list.size() && i < SHOWN_COMMENTS; i++) {
            list.get(i).setItemType(BlogRelAdapter.TYPE_COMMENT);
            items.add(list.get(i));
        }
        // With 5 comments: 3 rows plus "see all". With 3: 3 rows plus "no more". Only the size of
        // the page-1 result is checked.
        if (list.size() > SHOWN_COMMENTS) {
            CommentControl control = new CommentControl();
            control.setItemType(BlogRelAdapter.TYPE_SEE_MORE_COMMENT);
            // The "see all" row carries the blog id as text.
            control.setContent("" + blogId);
            items.add(control);
        } else {
            BaseControl notMore = new BaseControl();
            notMore.setItemType(BlogRelAdapter.TYPE_NOT_MORE_COMMENT);
            items.add(notMore);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A comment was deleted: the comments are loaded again.
     */
    @Override
    public void onReloadRequired() {
        presenter.loadComments(blogId, 1);
    }

    @Override
    public void showErrorMessage(String msg) {
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void showCommentError(String s) {
        MCBApplication.showToast(s, 2000);
    }

    @Override
    public void showPostSuccess(String s) {
        MCBApplication.showToast(s, 2000);
        // Resetting it makes the next post a comment on the article unless another reply is
        // tapped.
        replyCid = null;
        clearCommentInput();
        presenter.loadComments(blogId, 1);
    }

    @Override
    public void showPostError(String s) {
        MCBApplication.showToast(s, 2000);
    }

    @Override
    public void showPrivacyMessage(String s) {
        new AlertDialog.Builder(this)
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton("确定", new InfomationDialogClickListener(this))
                .show();
    }

    /**
     * Posts the comment bar's text on the article, or as a reply to replyCid. Logged out, it opens
     * the login screen instead.
     */
    @Override
    protected void sendComment(String content) {
        if (!MCBApplication.isLoggedIn()) {
            MCBApplication.showToast("只有登录后才能评论", 2000);
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
            return;
        }
        // Every post names the blog; formhash comes from prefs.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("idtype", "blogid");
        params.put("commentsubmit", "true");
        params.put("id", blogId);
        // The message is trimmed before sending.
        params.put("message", content.trim());
        params.put("formhash", PrefsUtils.getString("formhash"));
        // A set replyCid turns the post into a reply to that comment.
        if (replyCid != null) {
            params.put("op", "reply");
            params.put("cid", replyCid);
        }
        presenter.postComment(params);
    }

    public void setReplyCid(String cid) {
        replyCid = cid;
    }

    public void showCommentInput() {
        // Only focuses the comment bar; replyCid has to be set before this for a reply.
        commentEdit.requestFocus();
    }

    public void deleteComment(CommentList comment) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cid", comment.getCid());
        params.put("idtype", "blogid");
        params.put("id", blogId);
        params.put("formhash", PrefsUtils.getString("formhash"));
        presenter.deleteComment(params);
    }

    @Override
    public void onReply(int position, CommentList comment) {
        // Sets the reply target first, so the next send from the bar goes to this comment.
        setReplyCid(comment.getCid());
        showCommentInput();
    }

    @Override
    public void onDelete(int position, CommentList comment) {
        deleteComment(comment);
    }

    /**
     * A tap on an image row opens the preview at that image.
     */
    @Override
    public void onItemClicked(int position) {
        // Only image rows have an entry in itemSparseArray, so the type check keeps other rows
        // from being looked up.
        if (position >= 0 && position < items.size() && items.get(position).getItemType() == 12) {
            openPreview((int) itemSparseArray.get(position));
        }
    }

    protected void openPreview(int position) {
        Intent intent = new Intent(this, PreviewPictureActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("imageUrlType", "NET");
        // The whole image list is sent with the tapped index, so the preview can page through
        // every image.
        intent.putStringArrayListExtra("images", imageUrls);
        intent.putExtra("addDeleteIcon", false);
        startActivityForResult(intent, 10);
    }

    /**
     * Back from login (result code 1) the article is loaded again; back from the preview the list
     * scrolls to the image last shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1, as after login, reloads the whole article.
        if (resultCode == 1) {
            reloadData();
        }
        if (resultCode == RESULT_OK && data != null) {
            // currentIndex is an index into imageUrls; indexOfValue finds the row that holds it.
            // For example, index 1 gives row 3 in the mapping above, and the list scrolls to
            // position 4.
            int index = itemSparseArray.indexOfValue(data.getIntExtra("currentIndex", 0));
            if (index >= 0) {
                // the list's first row is XRecyclerView's refresh header
                recyclerView.scrollToPosition(itemSparseArray.keyAt(index) + 1);
            }
        }
        // Called after this class's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
