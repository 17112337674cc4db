/*
 * Tests the vote screen end to end against the local test server, logged in before each test.
 * open() starts VoteActivity for one thread id and waits for its asynchronous load. row() then
 * asks the adapter for a freshly bound view of the nth row of a given clazz, so every check sees
 * current data. Clicks on those views go through the adapter's listeners, and votesOfFirstOption
 * reads the server's stored count over HTTP. Between them the tests compare what the screen shows
 * with what the server recorded.
 */
package cn.elnefen.mcbplus.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    @Before
    public void setUp() {
        // The server must be running before login, since login posts to it; every test then acts
        // as USER.
        AppTestSupport.startServer();
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
    }

    /** Opened as a home row of type vote opens it. */
    private VoteActivity open(String tid) {
        // Only blogid and uid are set; the activity takes the thread id from blogid.
        AuthorDetailBean detail = new AuthorDetailBean();
        detail.setBlogid(tid);
        detail.setUid("" + AppTestSupport.OFFICIAL_UID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class);
        intent.putExtra("authorDetail", detail);
        final VoteActivity activity = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        // Loading is asynchronous. Without this wait voteItems could still be empty, and every
        // later row() call would end in the "no row" error.
        AppTestSupport.waitFor(() -> !activity.voteItems.isEmpty());
        return activity;
    }

    /** The row view of the first row of the given kind (clazz). */
    private View row(VoteActivity activity, int clazz, int nth) {
        // nth counts down only on rows of the wanted clazz, because && skips the decrement
        // otherwise. With nth = 1 the first match takes it to 0 and the second match is returned.
        for (int i = 0; i < activity.voteItems.size(); i++) {
            if (activity.voteItems.get(i).getClazz() == clazz && nth-- == 0) {
                // A null convertView makes the adapter build and bind a new view from the current
                // voteItems. A view fetched before a data change therefore goes stale, which is
                // why the tests call row() again after each action.
                return activity.voteAdapter.getView(i, null, (ViewGroup) activity.findViewById(R.id.content_list));
            }
        }
        // Reached when there are fewer than nth + 1 rows of that clazz. The picture loop in
        // aVoteIsCounted relies on this to stop.
        throw new AssertionError("no row " + clazz);
    }

    private int votesOfFirstOption() {
        // Reads thread 1's first poll option from the specialthread API, so the vote is checked on
        // the server rather than only on screen.
        return JSON.parseObject(AppTestSupport.http("GET", AppTestSupport.api("specialthread") + "&tid=1", null))
                .getJSONObject("Variables").getJSONObject("thread").getJSONArray("polloptions")
                .getJSONObject(0).getIntValue("votes");
    }

    /** Tapping the vote's picture previews it; choosing the first option and voting counts the vote and shows the results. */
    @Test
    public void aVoteIsCounted() {
        VoteActivity activity = open("1");
        View picture = null;
        // Steps through clazz-2 rows until one holds the picture view. If none does, row() throws
        // and the test fails rather than looping forever.
        for (int n = 0; picture == null; n++) {
            picture = row(activity, 2, n).findViewById(R.id.vote_lv_img);
        }
        picture.performClick();
        // The preview activity must be asked for position 0, the index of the tapped picture.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));

        TextView percent = (TextView) row(activity, 4, 0).findViewById(R.id.option_Percent_text_not_image);
        // Before this user votes, the percentage reads "?" rather than a number.
        assertEquals("?", percent.getText().toString());
        ((CheckBox) row(activity, 4, 0).findViewById(R.id.option_checkbox_not_image)).performClick();
        row(activity, 5, 0).findViewById(R.id.vote_button).performClick();

        // Voting is asynchronous; the button label changes once the server has answered.
        AppTestSupport.waitFor(() -> "已经参加过投票".equals(
                ((TextView) row(activity, 5, 0).findViewById(R.id.vote_button)).getText().toString()));
        assertEquals(3, votesOfFirstOption());
        // 3 of the now 5 voters
        assertEquals("60", ((TextView) row(activity, 4, 0).findViewById(R.id.option_Percent_text_not_image)).getText().toString());
        // The second option holds 1 of the 5 votes: 1 / 5 × 100 = 20.
        assertEquals("20", ((TextView) row(activity, 4, 1).findViewById(R.id.option_Percent_text_not_image)).getText().toString());
    }

    /** A poll whose end time has passed shows as ended and cannot be voted on; an open one can. */
    @Test
    public void anEndedPollRefusesVotes() {
        // Thread 2's poll is the expired one; its button must show the expired label and be
        // disabled.
        View button = row(open("2"), 5, 0).findViewById(R.id.vote_button);
        assertEquals("已过期", ((TextView) button).getText().toString());
        assertFalse(button.isEnabled());
        // Thread 1, still open, is the control: its button keeps the plain vote label.
        assertEquals("投票", ((TextView) row(open("1"), 5, 0).findViewById(R.id.vote_button)).getText().toString());
    }

    /** A reply from the comment bar shows first among the replies. */
    @Test
    public void aReplyIsPosted() {
        VoteActivity activity = open("1");
        ((EditText) activity.findViewById(R.id.content_comment_edit)).setText("我也选面霜");
        activity.findViewById(R.id.content_comment_send).performClick();
        // Posting is asynchronous, so the test waits until the first reply row carries the new
        // text, which also shows new replies go first.
        AppTestSupport.waitFor(() -> "我也选面霜".equals(
                ((TextView) row(activity, 7, 0).findViewById(R.id.vote_uset_comment_text)).getText().toString()));
        // The reply must be shown under the logged-in user's name.
        assertEquals(AppTestSupport.USER,
                ((TextView) row(activity, 7, 0).findViewById(R.id.vote_comment_username)).getText().toString());
    }

    /** See all opens every reply; a reply posted there joins the list. */
    @Test
    public void allRepliesShowAndTakeAReply() {
        VoteActivity vote = open("1");
        row(vote, 8, 0).findViewById(R.id.SeeComment).performClick();
        Intent next = shadowOf(vote).getNextStartedActivity();
        final CommentListView activity = Robolectric.buildActivity(CommentListView.class, next).setup().get();
        // Thread 1 starts with 3 replies on the server; waiting for them ensures the later count
        // of 4 comes from the new post.
        AppTestSupport.waitFor(() -> activity.rows.size() == 3);
        activity.findViewById(R.id.comment_list_write).performClick();
        activity.commentEditText.setText("全部回复里写的");
        // The send button lives in the popup's content view, not in the activity layout, so
        // activity.findViewById would not reach it.
        activity.popupWindow.getContentView().findViewById(R.id.comment_popup_send).performClick();
        AppTestSupport.waitFor(() -> activity.rows.size() == 4);
        // Index 0 holds the newest reply, so the posted text heads the list.
        assertEquals("全部回复里写的", activity.rows.get(0).getVoteListPostist().getContent());
    }
}
