/*
 * Tests the writing-topic screen for topic 3 and the screens it opens: submit a writing, see
 * everyone's submissions, and keep drafts. count() and position() read the activity's items by
 * item type. Unlike TryoutTest's position, position() here throws when the type is absent. Results
 * are fed back into WritingActivity to check that it reloads without duplicating its rows. The
 * draft test checks that a writing draft and a tryout report draft are stored apart.
 */
package cn.elnefen.mcbplus.ui.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.WritingBaseBean;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.ui.tryout.CommitTryoutActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class WritingTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
    }

    static int count(WritingActivity a, int type) {
        int n = 0;
        for (WritingBaseBean b : a.items) {
            n += b.getItemType() == type ? 1 : 0;
        }
        return n;
    }

    static int position(WritingActivity a, int type) {
        for (int i = 0; i < a.items.size(); i++) {
            if (a.items.get(i).getItemType() == type) return i;
        }
        throw new AssertionError("no row " + type);
    }

    /**
     * The topic id goes in as the string extra "blogid", the same key WritingActivity puts on its
     * own intent.
     */
    static CommitWritingActivity openCommit(String blogid) {
        Intent intent = new Intent().putExtra("blogid", blogid);
        intent.setClassName("cn.elnefen.mcbplus", CommitWritingActivity.class.getName());
        return Robolectric.buildActivity(CommitWritingActivity.class, intent).setup().get();
    }

    @Test
    public void topicShowsSegmentsAndAWritingWithAPicturePosts() throws Exception {
        AuthorDetailBean topic = new AuthorDetailBean();
        topic.setBlogid("3");
        Intent open = new Intent().putExtra("authorDetail", topic);
        open.setClassName("cn.elnefen.mcbplus", WritingActivity.class.getName());
        WritingActivity writing = Robolectric.buildActivity(WritingActivity.class, open).setup().get();
        // Topic 3 starts with two submissions, the type-7 rows.
        AppTestSupport.waitFor(() -> count(writing, 7) == 2);
        assertEquals(1, count(writing, 10));
        // At least one of these other row types must appear; the test does not fix which.
        assertTrue(count(writing, 11) + count(writing, 12) + count(writing, 3) + count(writing, 9) > 0);

        // The type-8 row is the join entry; clicking it opens the submit screen for the same
        // topic.
        writing.onItemClicked(position(writing, 8));
        Intent next = shadowOf(writing).getNextStartedActivity();
        assertEquals("3", next.getExtras().getString("blogid"));
        CommitWritingActivity commit = Robolectric.buildActivity(CommitWritingActivity.class, next).setup().get();
        ((EditText) commit.findViewById(R.id.commit_writing_subejct_text)).setText("我的春天");
        ((EditText) commit.findViewById(R.id.commit_writing_content)).setText("春天来了，花开了。");
        File pic = File.createTempFile("pic", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        // A three-byte temp file is added straight to selectedImages, skipping the picker.
        commit.selectedImages.add(pic.getAbsolutePath());
        commit.findViewById(R.id.commit_writing_commit).performClick();
        AppTestSupport.waitFor(commit::isFinishing);
        assertEquals(1, shadowOf(commit).getResultCode());

        // The result is fed back with the original intent, and the topic reloads with the new
        // submission.
        shadowOf(writing).receiveResult(next, 1, null);
        AppTestSupport.waitFor(() -> count(writing, 7) == 3);
        assertEquals(1, count(writing, 10));
        // The header and join rows must stay single after the reload, so rows were replaced, not
        // added.
        assertEquals(1, count(writing, 8));
        // The first submission row is the new one, so the newest is listed first.
        assertEquals("我的春天", ((WritingsBean) writing.items.get(position(writing, 7))).getSubject());

        // Joining twice: the topic now says joined.
        writing.onItemClicked(position(writing, 8));
        // After joining, clicking the join row only shows a toast and opens nothing.
        assertEquals("已经参加过活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyonesSubmissionsRefreshAndLoadMore() {
        AuthorDetailBean topic = new AuthorDetailBean();
        topic.setBlogid("3");
        Intent open = new Intent().putExtra("authorDetail", topic);
        open.setClassName("cn.elnefen.mcbplus", WritingActivity.class.getName());
        WritingActivity writing = Robolectric.buildActivity(WritingActivity.class, open).setup().get();
        AppTestSupport.waitFor(() -> count(writing, 7) == 2);
        writing.onItemClicked(position(writing, 13));
        Intent next = shadowOf(writing).getNextStartedActivity();
        WritingRecordActivity record = Robolectric.buildActivity(WritingRecordActivity.class, next).setup().get();
        // The list is read once and then watched. This works only while the activity keeps
        // changing this same list object rather than replacing the field.
        List<WritingsBean> rows = getField(record, "writings");
        AppTestSupport.waitFor(() -> rows.size() == 2);
        record.onLoadMore();
        AppTestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        WritingsBean first = rows.get(0);
        record.onRefresh();
        // A refresh must replace the first element with a new object while keeping the same two
        // submissions.
        AppTestSupport.waitFor(() -> rows.get(0) != first);
        assertEquals(2, rows.size());
    }

    @Test
    public void draftIsRestoredAndNotTakenForAReportDraft() {
        CommitWritingActivity commit = openCommit("3");
        ((EditText) commit.findViewById(R.id.commit_writing_subejct_text)).setText("草稿标题");
        ((EditText) commit.findViewById(R.id.commit_writing_content)).setText("草稿内容");
        // The back arrow asks before closing; the positive button saves the draft.
        commit.findViewById(R.id.comm_tittle_actionbar_left_img).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dismiss and finish finish processing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(commit.isFinishing());

        CommitWritingActivity again = openCommit("3");
        assertEquals("草稿标题", again.titleEdit.getText().toString());
        assertEquals("草稿内容", again.contentEdit.getText().toString());

        Intent report = new Intent().putExtra("blogid", "5").putExtra("subject", "保湿面霜免费试用");
        report.setClassName("cn.elnefen.mcbplus", CommitTryoutActivity.class.getName());
        CommitTryoutActivity tryout = Robolectric.buildActivity(CommitTryoutActivity.class, report).setup().get();
        // A tryout report for another thread must open empty, not with the writing draft.
        assertEquals("", ((EditText) tryout.findViewById(R.id.tryout_report_content)).getText().toString());

        // The report's own draft is offered on the title bar's back arrow and comes back.
        ((EditText) tryout.findViewById(R.id.tryout_report_content)).setText("报告草稿");
        tryout.findViewById(R.id.comm_tittle_actionbar_left_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening with the same report intent must bring back the report's own draft.
        CommitTryoutActivity reopened = Robolectric.buildActivity(CommitTryoutActivity.class, report).setup().get();
        assertEquals("报告草稿", ((EditText) reopened.findViewById(R.id.tryout_report_content)).getText().toString());
    }
}
