/*
 * Tests the tryout screen for several thread ids, each with a different status on the test server.
 * open() starts TryoutActivity and waits until the apply row, type 13, exists. items() and row()
 * reach the activity's items list and relAdapter by field name through Robolectric's
 * ReflectionHelpers. row() makes and binds a ViewHolder for the first row of a type, as the list
 * would. The tests follow the apply, report, report list and declarations screens, feeding results
 * back into the tryout screen where its rows must update.
 */
package cn.elnefen.mcbplus.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseControl;
import cn.elnefen.mcbplus.bean.ReportBean;
import cn.elnefen.mcbplus.util.TimeUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class TryoutTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
    }

    static TryoutActivity open(String tid) {
        AuthorDetailBean bean = new AuthorDetailBean();
        bean.setBlogid(tid);
        Intent intent = new Intent().putExtra("authorDetail", bean);
        intent.setClassName("cn.elnefen.mcbplus", TryoutActivity.class.getName());
        TryoutActivity a = Robolectric.buildActivity(TryoutActivity.class, intent).setup().get();
        // Loading is asynchronous; the apply row appears only once the activity has built its
        // rows.
        AppTestSupport.waitFor(() -> position(a, 13) >= 0);
        return a;
    }

    static List<BaseControl> items(TryoutActivity a) {
        return getField(a, "items");
    }

    /**
     * Returns the index of the first row of that type in items, or −1 when there is none.
     */
    static int position(TryoutActivity a, int type) {
        int i = 0;
        for (BaseControl c : items(a)) {
            if (c.getItemType() == type) return i;
            i++;
        }
        return -1;
    }

    /** The row of the given type as the list binds it. */
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder row(TryoutActivity a, int type) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = getField(a, "relAdapter");
        // Creates a holder with the RecyclerView as parent and binds it at the row's position. The
        // holder is not attached to the list, so each call gives a new, current view.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((RecyclerView) getField(a, "recyclerView"), type);
        adapter.onBindViewHolder(holder, position(a, type));
        return holder;
    }

    static TextView applyButton(TryoutActivity a) {
        return (TextView) row(a, 13).itemView.findViewById(R.id.participatein_btn);
    }

    @Test
    public void applyRowFollowsStatus() {
        // Thread 5 is one where the user can submit a report, thread 6 has ended, and thread 7 is
        // open to apply.
        assertEquals("提交试用报告", applyButton(open("5")).getText().toString());
        assertEquals("活动已结束", applyButton(open("6")).getText().toString());
        TryoutActivity tryout = open("7");
        applyButton(tryout).performClick();
        Intent next = shadowOf(tryout).getNextStartedActivity();
        assertEquals(TryoutApplicationActivity.class.getName(), next.getComponent().getClassName());
        // The apply screen gets the thread id as the string extra "blogid".
        assertEquals("7", next.getExtras().getString("blogid"));
    }

    /** The header shows the list and deadline dates; the join-flow row shows the steps. */
    @Test
    public void joinFlowAndDatesShow() {
        TryoutActivity tryout = open("5");
        View header = row(tryout, 10).itemView;
        TextView announce = (TextView) header.findViewById(R.id.announcedate);
        TextView deadline = (TextView) header.findViewById(R.id.reporttimeto);
        assertEquals(View.VISIBLE, announce.getVisibility());
        // The expected text is built with the same TimeUtils.formatDate call, so the check does
        // not depend on the date format.
        assertEquals("公布名单日期: " + TimeUtils.formatDate("1500100000"), announce.getText().toString());
        assertEquals(View.VISIBLE, deadline.getVisibility());
        assertEquals("截稿日期: " + TimeUtils.formatDate("4102444800"), deadline.getText().toString());
        TextView flow = (TextView) row(tryout, 16).itemView.findViewById(R.id.joinflow_text);
        assertEquals(View.VISIBLE, flow.getVisibility());
        assertEquals("申请 → 审核 → 试用 → 报告", flow.getText().toString());
    }

    @Test
    public void applicationPostsAfterPhoneCheckAndStatusTurnsReviewing() {
        TryoutActivity tryout = open("7");
        applyButton(tryout).performClick();
        Intent next = shadowOf(tryout).getNextStartedActivity();
        TryoutApplicationActivity apply = Robolectric.buildActivity(TryoutApplicationActivity.class, next).setup().get();
        ((EditText) apply.findViewById(R.id.appliction_username_edit)).setText("Alice");
        ((EditText) apply.findViewById(R.id.appliction_phonenum_edit)).setText("1380000000");
        ((EditText) apply.findViewById(R.id.appliction_address_edit)).setText("上海市");
        ((EditText) apply.findViewById(R.id.appliction_comment_edit)).setText("很想试试");
        apply.findViewById(R.id.appliction_commit_btn).performClick();
        // A 10-digit phone number is refused before any request is sent, and the screen stays
        // open.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());

        ((EditText) apply.findViewById(R.id.appliction_phonenum_edit)).setText("13800000000");
        apply.findViewById(R.id.appliction_commit_btn).performClick();
        AppTestSupport.waitFor(apply::isFinishing);
        assertEquals(1, shadowOf(apply).getResultCode());

        // The tryout screen receives the same intent with result 1, as the real return would
        // deliver, and reloads.
        shadowOf(tryout).receiveResult(next, 1, null);
        AppTestSupport.waitFor(() -> "试用审核中".equals(applyButton(tryout).getText().toString()));
        // The header row must still appear once, so the reload replaced the rows rather than
        // adding to them.
        assertEquals(1, countRows(tryout, 10));
    }

    static int countRows(TryoutActivity a, int type) {
        int n = 0;
        for (BaseControl c : items(a)) {
            // Counts every row of the type, unlike position, which stops at the first.
            n += c.getItemType() == type ? 1 : 0;
        }
        return n;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void approvedUserReportPostsAndIsListed() throws Exception {
        TryoutActivity tryout = open("5");
        applyButton(tryout).performClick();
        Intent next = shadowOf(tryout).getNextStartedActivity();
        assertEquals(CommitTryoutActivity.class.getName(), next.getComponent().getClassName());
        CommitTryoutActivity commit = Robolectric.buildActivity(CommitTryoutActivity.class, next).setup().get();
        ((EditText) commit.findViewById(R.id.tryout_report_content)).setText("用了一周，很保湿。");
        // A three-byte temp file is added straight to selectedImages, skipping the picker.
        File pic = File.createTempFile("pic", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        commit.selectedImages.add(pic.getAbsolutePath());
        commit.findViewById(R.id.tryout_report_commit).performClick();
        AppTestSupport.waitFor(commit::isFinishing);
        assertEquals(1, shadowOf(commit).getResultCode());

        // The type-14 row opens the report list for this thread.
        tryout.onItemClicked(position(tryout, 14));
        Intent reports = shadowOf(tryout).getNextStartedActivity();
        TryoutReportActivity list = Robolectric.buildActivity(TryoutReportActivity.class, reports).setup().get();
        AppTestSupport.waitFor(() -> !((List<ReportBean>) getField(list, "reports")).isEmpty());
        boolean found = false;
        for (ReportBean r : ((List<ReportBean>) getField(list, "reports"))) {
            // The report counts only when it matches both the thread's subject and the logged-in
            // user's name.
            found |= "保湿面霜免费试用".equals(r.getSubject()) && AppTestSupport.USER.equals(r.getUsername());
        }
        assertTrue(found);
        // The next page repeats none of the first.
        int shown = ((List<ReportBean>) getField(list, "reports")).size();
        list.onLoadMore();
        AppTestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // A load past the last page must leave the list size unchanged, so no report is added
        // twice.
        assertEquals(shown, ((List<ReportBean>) getField(list, "reports")).size());
    }

    @Test
    public void declarationsPage() {
        TryoutActivity tryout = open("7");
        row(tryout, 17).itemView.findViewById(R.id.action_more_btn).performClick();
        Intent next = shadowOf(tryout).getNextStartedActivity();
        // Here the thread id travels as an int, unlike the string blogid on the apply intent.
        assertEquals(7, next.getIntExtra("blogid", 0));
        TryoutDeclarationActivity list = Robolectric.buildActivity(TryoutDeclarationActivity.class, next).setup().get();
        // The first page holds 10 declarations and the next page 2 more.
        AppTestSupport.waitFor(() -> ((List<?>) getField(list, "declarations")).size() == 10);
        list.onLoadMore();
        AppTestSupport.waitFor(() -> ((List<?>) getField(list, "declarations")).size() == 12);
    }
}
