/*
 * Robolectric tests for the article screen, its all-comments screen and the video player, run
 * against the local test server. open builds InfomationActivity with an AuthorDetailBean extra, as
 * a home row does, and waits until comments load. comments filters the activity's mixed item list
 * by type, and lastType reads its final item, the see-more or no-more marker. RecyclerView rows
 * are not laid out here, so tests create and bind view holders through the adapter themselves
 * before clicking buttons in them. Server effects are read back through serverTable.
 */
package cn.elnefen.mcbplus.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseControl;
import cn.elnefen.mcbplus.bean.BlogBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.ui.info.adapter.BlogRelAdapter;
import cn.elnefen.mcbplus.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class InfomationActivityTest {

    @Before
    public void setUp() {
        // Must run before open(), since the activity requests the article during setup().
        AppTestSupport.startServer();
    }

    private InfomationActivity open() {
        // Blog 1 is the article that the comment tests expect to carry three seeded comments.
        return open("1");
    }

    /** Opened as a home row opens it (a blog of the official account), loaded with its comments. */
    private InfomationActivity open(String blogId) {
        // The uid, blog id and name describe the official account's article. The blog id chooses
        // which article loads.
        AuthorDetailBean detail = new AuthorDetailBean();
        detail.setUid("" + AppTestSupport.OFFICIAL_UID);
        detail.setBlogid(blogId);
        detail.setUsername(AppTestSupport.OFFICIAL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfomationActivity.class);
        // The activity is built from this one extra under this key.
        intent.putExtra("authorDetail", detail);
        final InfomationActivity activity = Robolectric.buildActivity(InfomationActivity.class, intent).setup().get();
        // Waits for at least one comment, so this helper only suits articles that already have
        // comments.
        AppTestSupport.waitFor(() -> !comments(activity).isEmpty());
        return activity;
    }

    /**
     * items mixes the article body, its segments, comments and a trailing marker. Keeping only
     * TYPE_COMMENT items preserves their order, so index 0 is the comment shown first.
     */
    static List<CommentList> comments(InfomationActivity activity) {
        List<CommentList> list = new ArrayList<>();
        for (BaseControl item : activity.items) {
            if (item.getItemType() == BlogRelAdapter.TYPE_COMMENT) {
                // The cast relies on only CommentList items reporting TYPE_COMMENT.
                list.add((CommentList) item);
            }
        }
        return list;
    }

    static int lastType(InfomationActivity activity) {
        // Throws on an empty item list. Otherwise it returns the trailing marker's type.
        return activity.items.get(activity.items.size() - 1).getItemType();
    }

    private void send(InfomationActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.content_comment_edit)).setText(text);
        // The text is set before the click because the send handler reads the edit box.
        activity.findViewById(R.id.content_comment_send).performClick();
    }

    /** Body and comments show; a posted comment appears first; alice's own comment can be deleted. */
    @Test
    public void showsTheArticleAndPostsAndDeletesAComment() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        final InfomationActivity activity = open();
        // Item 0 is the article header and item 1 its first body segment.
        assertEquals("春季护肤指南", ((BlogBean) activity.items.get(0)).getSubject());
        assertEquals("txt", ((Message_segment_blog) activity.items.get(1)).getType());
        assertEquals(3, comments(activity).size());
        // With the three seeded comments, the marker says there are no more.
        assertEquals(BlogRelAdapter.TYPE_NOT_MORE_COMMENT, lastType(activity));

        send(activity, "写得真好");
        AppTestSupport.waitFor(() -> "写得真好".equals(comments(activity).get(0).getMessage()));
        // With four comments the marker switches to see-more. Deleting one below brings it back to
        // no-more.
        assertEquals(BlogRelAdapter.TYPE_SEE_MORE_COMMENT, lastType(activity));

        // the row of alice's own comment carries the delete button
        BlogRelAdapter adapter = activity.adapter;
        int position = activity.items.indexOf(comments(activity).get(0));
        // The recycler is passed as the parent so the row inflates with its real layout
        // parameters.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) activity.findViewById(R.id.content_recycler), BlogRelAdapter.TYPE_COMMENT);
        // Binding to alice's own comment is what gives reply_btn its delete behaviour in this row.
        adapter.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.reply_btn).performClick();
        // The wait ends once the posted comment is no longer first, meaning it was removed.
        AppTestSupport.waitFor(() -> !"写得真好".equals(comments(activity).get(0).getMessage()));
        assertEquals(BlogRelAdapter.TYPE_NOT_MORE_COMMENT, lastType(activity));
    }

    /** A reply to bob's comment shows its quote, on the article and on all comments. */
    @Test
    public void aReplyShowsItsQuote() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        final InfomationActivity activity = open();
        // Index 1 is bob's comment, whose text the quote must repeat.
        CommentList bobs = comments(activity).get(1);
        assertEquals("同意楼上。", bobs.getMessage());
        BlogRelAdapter adapter = activity.adapter;
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.content_recycler);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, BlogRelAdapter.TYPE_COMMENT);
        adapter.onBindViewHolder(holder, activity.items.indexOf(bobs));
        // On someone else's comment the same button marks it as the reply target for the next
        // send.
        holder.itemView.findViewById(R.id.reply_btn).performClick();
        send(activity, "我也同意");
        AppTestSupport.waitFor(() -> "我也同意".equals(comments(activity).get(0).getMessage()));

        // The same holder is rebound to the new reply to read its quote view.
        adapter.onBindViewHolder(holder, activity.items.indexOf(comments(activity).get(0)));
        TextView quote = (TextView) holder.itemView.findViewById(R.id.Lastcontent);
        assertEquals(View.VISIBLE, quote.getVisibility());
        // The quote reads "@", the replied-to user's name, ":" and that comment's text.
        assertEquals("@" + AppTestSupport.USER2 + ":同意楼上。", quote.getText().toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCommentListView.class);
        intent.putExtra("blogid", "1");
        final InfoCommentListView all = Robolectric.buildActivity(InfoCommentListView.class, intent).setup().get();
        // Four comments are the three seeded ones plus the reply.
        AppTestSupport.waitFor(() -> all.comments.size() == 4);
        // A null convertView makes the adapter build a fresh row for position 0, the newest
        // comment.
        quote = (TextView) all.adapter.getView(0, null, all.listView).findViewById(R.id.Lastcontent);
        assertEquals(View.VISIBLE, quote.getVisibility());
        assertEquals("@" + AppTestSupport.USER2 + ":同意楼上。", quote.getText().toString());
    }

    /** Logged out, sending opens the login screen and posts nothing. */
    @Test
    public void commentingLoggedOutOpensLogin() {
        InfomationActivity activity = open();
        // send runs logged out, so the click should open login before any request is made.
        send(activity, "你好");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An empty comment is refused by the server and the list stays as it was. */
    @Test
    public void anEmptyCommentIsRefused() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        InfomationActivity activity = open();
        // The whitespace-only text still reaches the server, which refuses it.
        send(activity, "   ");
        AppTestSupport.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, comments(activity).size());
        // No login screen opens, because the user is logged in.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Favourite, unfavourite on the server's store; sharing reports its result. */
    @Test
    public void favouritesUnfavouritesAndSharesTheArticle() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        InfomationActivity activity = open();
        final TextView favor = (TextView) activity.findViewById(R.id.content_favor_btn);
        assertEquals("收藏", favor.getText().toString());
        favor.performClick();
        AppTestSupport.waitFor(() -> "已收藏".equals(favor.getText().toString()));
        // The favorites table starts with two rows, so a successful favourite makes three.
        assertEquals(3, AppTestSupport.serverTable("favorites").size());
        favor.performClick();
        AppTestSupport.waitFor(() -> "收藏".equals(favor.getText().toString()));
        assertEquals(2, AppTestSupport.serverTable("favorites").size());

        activity.findViewById(R.id.content_share_btn).performClick();
        // Item 0 of the share dialog is chosen. Its result comes back as a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The video article's header plays its video in the player. */
    @Test
    public void theVideoPlays() {
        // Blog 2 is the video article. No login is needed to play it.
        InfomationActivity activity = open("2");
        // View type 10 is created here and bound at position 0, the header row that holds the
        // video image.
        RecyclerView.ViewHolder holder = activity.adapter.onCreateViewHolder((ViewGroup) activity.findViewById(R.id.content_recycler), 10);
        activity.adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.lv_blog_header_img).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_player_view));
        // The player's URI is built from the test server's BASE address.
        assertEquals(AppTestSupport.BASE + "static/media/makeup.mp4", video.getVideoURIString());
        // START means the player's start() was called once the screen set up.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** All comments: a comment posted from this screen appears, and alice can delete it again. */
    @Test
    public void allCommentsPostsAndDeletes() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCommentListView.class);
        intent.putExtra("blogid", "1");
        final InfoCommentListView activity = Robolectric.buildActivity(InfoCommentListView.class, intent).setup().get();
        // The screen loads the three seeded comments for blog 1.
        AppTestSupport.waitFor(() -> activity.comments.size() == 3);
        // The write button creates the popup whose send button is used next, so this click must
        // come first.
        activity.findViewById(R.id.comment_list_write).performClick();
        activity.commentEditText.setText("全部评论里写的");
        activity.popupWindow.getContentView().findViewById(R.id.comment_popup_send).performClick();
        AppTestSupport.waitFor(() -> activity.comments.size() == 4);
        // The new comment is listed first.
        assertEquals("全部评论里写的", activity.comments.get(0).getMessage());

        // On alice's own comment, reply_btn deletes it, bringing the count back to three.
        activity.adapter.getView(0, null, activity.listView).findViewById(R.id.reply_btn).performClick();
        AppTestSupport.waitFor(() -> activity.comments.size() == 3);
    }
}
