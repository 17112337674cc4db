/*
 * Shows a paged, pull-to-refresh list of events for one user: the signed-in user, or another user
 * when the "other" intent flag is true. initData reads the user from the "userinfo" extra, sets up
 * the header, empty layout and analytics for that case, then asks the presenter for page 0. The
 * presenter answers through showActivities or showError. Refresh, load-more and the retry button
 * all go back to the presenter with the page counter, and results land in the actions list that
 * the adapter draws.
 */
package cn.elnefen.mcbplus.ui.center;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.ActionBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.center.adapter.ActionAdapter;
import cn.elnefen.mcbplus.ui.center.user.ActivityListPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

public class ActionActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener,
        ActivityListPresenter.ActivityListView {
    private static final String MY_EVENT_PAGE = "my_event_page";
    /**
     * Appended to the username to form the other-user screen name, e.g. user u1 gives
     * u1_others_event_page; own events use MY_EVENT_PAGE as is.
     */
    private static final String OTHERS_EVENT_PAGE = "_others_event_page";
    /**
     * Last page requested, starting at 0; onLoadMore increments it before use and onRefresh resets
     * it.
     */
    private int page = 0;
    private SListView listView;
    private ActionAdapter adapter;
    /**
     * Shared with the adapter: showActivities changes it in place and then asks the adapter to
     * update, so it must not be replaced after initView.
     */
    private List<ActionBean> actions;
    private ActivityListPresenter presenter;
    private MultiStateView stateView;
    private ImageView leftImage;
    private TextView titleView;
    private UserInfoMsgBean userInfo;
    private LinearLayout userInfoLayout;
    private SimpleDraweeView avatarView;
    private TextView userNameView;
    /**
     * Parsed from the userinfo extra; with 0 no load is ever requested.
     */
    private int uid;
    private Button retryButton;

    @Override
    protected void init() {
        // setView sends the presenter's load results back to this activity's ActivityListView
        // methods.
        presenter = ActivityListPresenter.getInstance();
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
        actions = new ArrayList<ActionBean>();
        adapter = new ActionAdapter(this, actions);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Requires a UserInfoMsgBean under "userinfo" in the extras; a uid that is not an integer
        // string makes parseInt throw NumberFormatException.
        userInfo = (UserInfoMsgBean) getIntent().getExtras().getSerializable("userinfo");
        uid = Integer.parseInt(userInfo.getList().getUid());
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
            // LOADING is set before the request so it stays visible until showActivities or
            // showError replaces it.
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            presenter.loadActivities(0, true, uid);
        }
        //下拉刷新真实时间显示
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);
    }

    @Override
    public String saveRefreshTimeName() {
        // The class name is the preferences key under which showActivities stores the refresh
        // time.
        return ActionActivity.class.getName();
    }


    private void showOwnHeader() {
        titleView.setText("我的活动");
        userInfoLayout.setVisibility(View.GONE);
        // Each mode installs its own EMPTY layout, shown when a refresh returns no events.
        stateView.setViewForState(R.layout.mine_action_empty_view, MultiStateView.ViewState.EMPTY);
    }

    private void trackOwnPage() {
        // &cd is the analytics screen-name field; the following send reports one app view under
        // that name.
        easyTracker.set("&cd", MY_EVENT_PAGE);
        easyTracker.send(MapBuilder.createAppView()
                .build());
        // Tracking mode 1 with the app name for own events; trackOtherPage passes mode 2 with the
        // username.
        adapter.setTracker(easyTracker, 1, MCBApplication.getAppName());
    }

    private void showOtherHeader() {
        titleView.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(userInfo.getList().getAvatar());
        avatarView.setImageURI(uri);
        userNameView.setText(userInfo.getList().getUsername());
        stateView.setViewForState(R.layout.other_action_empty_view, MultiStateView.ViewState.EMPTY);
    }

    private void trackOtherPage() {
        easyTracker.set("&cd", userInfo.getList().getUsername() + OTHERS_EVENT_PAGE);
        easyTracker.send(MapBuilder.createAppView()
                .build());
        adapter.setTracker(easyTracker, 2, userInfo.getList().getUsername());
    }

    @Override
    public void onRefresh() {
        page = 0;
        presenter.loadActivities(0, true, uid);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: from page 0 the first load-more requests page 1, the next page 2, and so
        // on.
        presenter.loadActivities(++page, false, uid);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showActivities(List<ActionBean> actionBeans, boolean isRefresh) {
        // Three outcomes: a non-empty batch is shown, replacing the list on refresh and appending
        // otherwise; an empty refresh shows the EMPTY layout; an empty load-more means the end was
        // reached, so a toast is shown and load-more is stopped and disabled.
        if (actionBeans.size() > 0 && !actionBeans.isEmpty()) {
            Logger.logInfo(actionBeans.size() + "个数");
            if (isRefresh) {
                actions.clear();
            }
            // The new timestamp goes to setRefreshTime before mRefreshTiem is saved under
            // saveRefreshTimeName() and passed to the list header.
            setRefreshTime(TimeUtils.currentTimestamp());
            //只用于显示下拉下新时间
            Logger.logError("wd刷新成功时间是: " + System.currentTimeMillis() + " " + TimeUtils.formatRelativeTime(System.currentTimeMillis() + ""));
            PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
            listView.setsetRefreshTimeData(mRefreshTiem);
            // Clearing on refresh before adding means a refresh replaces rows instead of
            // duplicating them; updateList is told which case applies.
            actions.addAll(actionBeans);
            adapter.updateList(listView, isRefresh);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else if (isRefresh) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            ToastUtil.show("没有更多数据了");
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void showError(String error) {
        // The error text is not shown; only the ERROR layout appears, and its retry button reloads
        // page 0 through onRefresh.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void hideLoading() {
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
}
