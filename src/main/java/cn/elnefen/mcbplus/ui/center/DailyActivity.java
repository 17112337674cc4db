/*
 * Shows a paged, pull-to-refresh list of posts for the signed-in user, or for another user when
 * the "other" extra is true, and handles deleting posts. initData reads the user from the
 * "userinfo" extra, sets up the header, empty layout and analytics for that case, and requests
 * page 0 from the presenter. The presenter answers through onLoadSuccess, onLoadFailed and the
 * delete callbacks. confirmDelete asks for confirmation in a dialog, and a successful delete
 * reloads page 0 and sets result code 1.
 */
package cn.elnefen.mcbplus.ui.center;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.DailyBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.center.adapter.DailyAdapter;
import cn.elnefen.mcbplus.ui.center.user.DailyPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

public class DailyActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener, DailyPresenter.DailyView {
    private static final String MY_TWEETS_PAGE = "my_tweets_page";
    /**
     * Placed after the braced username, e.g. user u1 gives {u1}_others_page; own posts use
     * MY_TWEETS_PAGE as is.
     */
    private static final String OTHERS_PAGE = "_others_page";
    /**
     * Last page requested, starting at 0; onLoadMore increments it before use, and onRefresh and
     * onDeleteSuccess reset it.
     */
    private int page = 0;
    private SListView listView;
    private DailyAdapter adapter;
    /**
     * Shared with the adapter; onLoadSuccess changes it in place, then asks the adapter to update.
     */
    private List<DailyBean> items;
    /**
     * Package-private, so other classes in this package can reach it.
     */
    DailyPresenter presenter;
    private MultiStateView stateView;
    private ImageView leftImage;
    private TextView titleView;
    private UserInfoMsgBean userInfo;
    private LinearLayout userInfoLayout;
    private SimpleDraweeView avatarView;
    private TextView userNameView;
    private int uid;
    private Button retryButton;
    /**
     * Created in the field initializer with this activity, so it exists before initView passes it
     * to the adapter.
     */
    public DailyAdapter.OnDeleteListener callback = new DailyItemListener(this);

    @Override
    protected void init() {
        // setView sends the presenter's load and delete results to this activity's DailyView
        // methods.
        presenter = DailyPresenter.getInstance();
        presenter.setView(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_list);
        stateView = (MultiStateView) findViewById(R.id.multistateview);
        listView = (SListView) findViewById(R.id.comm_lv);
        listView.setDividerHeight(30);
        listView.setPullLoadEnable(true);
        listView.setSListViewListener(this);
        leftImage = (ImageView) findViewById(ResourceIds.getViewId("comm_tittle_actionbar_left_img"));
        titleView = (TextView) findViewById(ResourceIds.getViewId("comm_tittle_actionbar_middle_tv"));
        userInfoLayout = (LinearLayout) findViewById(ResourceIds.getViewId("user_info_ll"));
        avatarView = (SimpleDraweeView) findViewById(ResourceIds.getViewId("user_info_middle_img"));
        userNameView = (TextView) findViewById(ResourceIds.getViewId("user_info_middle_img_tv"));
        retryButton = (Button) findViewById(R.id.retry);
        retryButton.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        items = new ArrayList<DailyBean>();
        adapter = new DailyAdapter(this, items, callback);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userInfo = (UserInfoMsgBean) getIntent().getExtras().getSerializable("userinfo");
        // Requires a UserInfoMsgBean under "userinfo"; a uid that is not an integer string makes
        // parseInt throw NumberFormatException.
        uid = Integer.parseInt(userInfo.getList().getUid());
        Logger.logError("uid = " + uid);
        // With uid 0 no header, tracking or request is set up, and the state view is not changed
        // here.
        if (uid != 0) {
            if (getIntent().getBooleanExtra("other", false)) {
                showOtherHeader();
                trackOtherPage();
            } else {
                showOwnHeader();
                trackOwnPage();
            }
            // LOADING stays until onLoadSuccess or onLoadFailed replaces it.
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            presenter.loadBlogs(0, true, uid);
        }
        //下拉刷新真实时间显示
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);
    }


    private void showOwnHeader() {
        titleView.setText("我的日志");
        userInfoLayout.setVisibility(View.GONE);
        // Each mode installs its own EMPTY layout, shown when a refresh returns no posts.
        stateView.setViewForState(R.layout.mine_daily_empty_view, MultiStateView.ViewState.EMPTY);
    }

    private void trackOwnPage() {
        // &cd is the analytics screen-name field; the following send reports one app view under
        // it.
        easyTracker.set("&cd", MY_TWEETS_PAGE);
        easyTracker.send(MapBuilder.createAppView()
                .build());
        // Tracking mode 1 with the app name; trackOtherPage uses mode 2 with the username.
        adapter.setTracker(easyTracker, 1, MCBApplication.getAppName());
    }

    private void showOtherHeader() {
        titleView.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(userInfo.getList().getAvatar());
        avatarView.setImageURI(uri);
        userNameView.setText(userInfo.getList().getUsername());
        stateView.setViewForState(R.layout.other_daily_empty_view, MultiStateView.ViewState.EMPTY);
    }

    private void trackOtherPage() {
        easyTracker.set("&cd", "{" + userInfo.getList().getUsername() + "}" + OTHERS_PAGE);
        easyTracker.send(MapBuilder.createAppView()
                .build());
        adapter.setTracker(easyTracker, 2, userInfo.getList().getUsername());
    }

    @Override
    public String saveRefreshTimeName() {
        // The class name is the preferences key under which onLoadSuccess stores the refresh time.
        return DailyActivity.class.getName();
    }

    @Override
    public void onRefresh() {
        page = 0;
        presenter.loadBlogs(0, true, uid);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: from page 0 the first load-more requests page 1, the next page 2.
        presenter.loadBlogs(++page, false, uid);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadSuccess(List<DailyBean> dailies, boolean isRefresh) {
        // A non-empty batch is shown, replacing the list on refresh and appending otherwise; an
        // empty refresh shows EMPTY; an empty load-more shows a no-more-data toast and stops
        // paging.
        if (dailies.size() > 0 && !dailies.isEmpty()) {
            Logger.logError(dailies.size() + "个数");
            if (isRefresh) {
                items.clear();
            }
            // The new timestamp goes to setRefreshTime before mRefreshTiem is saved under
            // saveRefreshTimeName() and handed to the list header.
            setRefreshTime(TimeUtils.currentTimestamp());
            //只用于显示下拉下新时间
            Logger.logError("wd刷新成功时间是: " + System.currentTimeMillis() + " " + TimeUtils.formatRelativeTime(System.currentTimeMillis() + ""));
            PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
            listView.setsetRefreshTimeData(mRefreshTiem);
            // Clearing on refresh before adding keeps rows from being duplicated; updateList is
            // told which case applies.
            items.addAll(dailies);
            adapter.updateList(listView, isRefresh);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else if (isRefresh) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            ToastUtil.show("没有更多数据了");
            listView.stopLoadMore();
            // Load-more stays off until a refresh returns posts again.
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // The error text is ignored; only the ERROR layout is shown, and retry leads back to
        // onRefresh.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onDeleteSuccess(String success) {
        // After a delete the list reloads from page 0, and the page field is reset with it.
        page = 0;
        presenter.loadBlogs(0, true, uid);
        // Result code 1 with no data is set only after a successful delete, for the activity that
        // launched this one.
        setResult(1, null);
    }

    @Override
    public void onDeleteFailed(String error) {
        // The presenter's error text is shown as a short toast, and the list is left as it was.
        showToast(error);
    }

    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onClick(View view) {
        // The back image id is looked up by name on each click; back closes the screen, and retry
        // runs a full refresh.
        if (view.getId() == ResourceIds.getViewId("comm_tittle_actionbar_left_img")) {
            finish();
        } else if (view.getId() == R.id.retry) {
            onRefresh();
        }
    }

    protected void confirmDelete(String id) {
        // The dialog asks whether to delete this post; both listeners receive this activity and
        // the post id.
        showDialog("确定要删除这篇日志？", new DeleteBlogClickListener(this, id), new CancelDeleteListener(this, id));
    }
}
