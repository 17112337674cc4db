/*
 * Shows a paged list of a user's followers, as the viewer's own list or another user's, chosen by
 * the "other" intent extra. Unlike the following screen, initData creates followList and a
 * FollowsAdapter given userId before checking the id. The two setup methods therefore only set the
 * header and the empty layout. The FollowerListLoader gets page 1 from initData and later pages
 * from onLoadMore. It answers through onLoadSuccess or onLoadError, which fill the list shared
 * with the adapter and switch the MultiStateView. Refresh, retry and a return from login restart
 * at page 1.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.center.adapter.FollowsAdapter;
import cn.elnefen.mcbplus.ui.center.user.FollowerListLoader;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;
import cn.elnefen.mcbplus.util.Logger;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝
 */
public class FollowsActivty extends BaseActivity implements View.OnClickListener, SListView.SListViewListener, BaseListAdapter.SListViewLoadListener, FollowerListLoader.Listener {

    /**
     * The id of the user whose followers this screen shows, used for refresh and load-more.
     */
    private int userId;
    /**
     * Analytics screen name, sent only for the viewer's own followers list.
     */
    private static final String pageKey = "my_followers_page";
    private SListView listView;
    private FollowsAdapter adapter;
    private List<Follow_UserInfo> followList;
    /**
     * Last page requested. It is 1 after a refresh and rises by one before each load-more request.
     */
    private int page = 1;
    // 粉丝网络请求loder
    private FollowerListLoader presenter;
    private MultiStateView stateView;
    private ImageView backImage;
    private TextView titleText;
    private Button retryButton;
    private UserInfoMsgBean userInfo;
    private LinearLayout userInfoLayout;
    private SimpleDraweeView avatarView;
    private TextView nameText;

    @Override
    protected void init() {
        this.presenter = FollowerListLoader.getInstance();
        this.presenter.setListener(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on each return to the foreground, so loader results reach this activity
        // even if the instance from getInstance had another listener set meanwhile.
        this.presenter.setListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_list_follow);
        stateView = (MultiStateView) findViewById(R.id.multistateview);
        this.listView = (SListView) findViewById(R.id.comm_lv);
        // Load-more starts enabled; onLoadSuccess disables it when a later page is empty.
        this.listView.setPullLoadEnable(true);
        this.listView.setSListViewListener(this);
        this.backImage = (ImageView)findViewById(ResourceIds.getViewId("comm_tittle_actionbar_left_img"));
        this.titleText = (TextView)findViewById(ResourceIds.getViewId("comm_tittle_actionbar_middle_tv"));
        this.userInfoLayout = (LinearLayout)findViewById(ResourceIds.getViewId("user_info_ll"));
        this.avatarView = (SimpleDraweeView)findViewById(ResourceIds.getViewId("user_info_middle_img"));
        this.nameText = (TextView)findViewById(ResourceIds.getViewId("user_info_middle_img_tv"));
        this.retryButton = (Button)findViewById(R.id.retry);
        this.retryButton.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        this.userInfo  = (UserInfoMsgBean)this.getIntent().getExtras().getSerializable("userinfo");
        // The "userinfo" extra must be present with a numeric uid string, or parseInt throws
        // NumberFormatException.
        userId = Integer.parseInt(userInfo.getList().getUid());

        // Built before the id check, so the adapter exists even when userId is 0, though no
        // request is made then.
        this.followList = new ArrayList<>();
        this.adapter = new FollowsAdapter(this, this.followList,userId);
        this.listView.setAdapter(this.adapter);
        this.adapter.setLoadListener(this);


        if (userId != 0) {

            // true shows the other user's avatar and name header; false shows the own-list title
            // and sends the page view.
            if (getIntent().getBooleanExtra("other",false)) {
                setupOtherView();
            } else {
                setupMineView();
                trackPageView();
            }
            this.stateView.setViewState(MultiStateView.ViewState.LOADING);
            // refresh true makes onLoadSuccess clear followList before adding page 1.
            presenter.loadPage(1, true, userId);
        }
        //刷新时间
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);
    }

    private void setupMineView() {
        this.titleText.setText("我的粉丝");
        this.userInfoLayout.setVisibility(View.GONE);
        // Only header and empty layout are set here; list and adapter already exist from initData.
        this.stateView.setViewForState(R.layout.mine_follows_empty_view, MultiStateView.ViewState.EMPTY);
    }


    // 跟踪页面浏览
    private void trackPageView() {
        this.easyTracker.set("&cd", pageKey);
        this.easyTracker.send(MapBuilder.createAppView().build());
        // Relies on adapter, which initData creates before calling this.
        this.adapter.setTracker(easyTracker, 1, MCBApplication.getTrackingValue());
    }

    private void setupOtherView() {
        this.titleText.setVisibility(View.GONE);
        this.userInfoLayout.setVisibility(View.VISIBLE);
        // The avatar string becomes a Uri that the SimpleDraweeView loads.
        Uri uri = Uri.parse(userInfo.getList().getAvatar());
        this.avatarView.setImageURI(uri);
        this.nameText.setText(userInfo.getList().getUsername());
        this.stateView.setViewForState(R.layout.other_follows_empty_view, MultiStateView.ViewState.EMPTY);

    }

    // 刷新时间的存储键
    @Override
    public String saveRefreshTimeName() {
        // Class name as key keeps this stored refresh time separate from FollowingActivity's.
        return FollowsActivty.class.getName();
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        this.presenter.loadPage(1, true,this.userId);
    }


    @Override
    public void onLoadMore() {
        // Pre-increment: with page at 2 this requests page 3 and leaves page at 3 even if the
        // request fails.
        this.presenter.loadPage(++this.page, false , this.userId);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadSuccess(List<Follow_UserInfo> users, boolean refresh) {

        if (users.size() > 0 && !users.isEmpty()) {
            Logger.logError(users.size() + "个数");
            // A refresh replaces the rows, while load-more appends: 15 rows plus a 15-row page
            // gives 30.
            if (refresh) {
                this.followList.clear();
            }
            // Refresh time is saved and shown only when rows arrived.
            setRefreshTime(TimeUtils.currentTimestamp());
            Logger.logError("wd刷新成功时间是: " + System.currentTimeMillis() + " "
                    + TimeUtils.formatRelativeTime("" + System.currentTimeMillis()));
            PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
            this.listView.setsetRefreshTimeData(mRefreshTiem);

            this.followList.addAll(users);
            // The adapter reads followList directly, so the added rows show after this call.
            this.adapter.updateList(this.listView, refresh);
            this.stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            if (refresh) {
                // Empty first page: the empty layout chosen for this mode replaces the list.
                this.stateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                // Empty later page: end of data, so the footer stops and load-more is disabled.
                ToastUtil.showToast("没有更多数据了");
                this.listView.stopLoadMore();
                this.listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onLoadError(String message) {
        // The error layout's retry button leads back to onRefresh.
        this.stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.getViewId("comm_tittle_actionbar_left_img")) {
            finish();
        } else if ( view.getId() == R.id.retry) {
            onRefresh();
        }
    }

    @Override
    public void onLoginRequired() {
        ToastUtil.showToast("需要登录才能进行操作");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("splash", false);
        // Request code 1 is the one onActivityResult reloads on.
        startActivityForResult(intent, 1);
    }


    @Override
    public void onUserClick(int uid, String userType) {
        // Non-empty userType goes to OfficalCenterActivity with uid and usertype; empty goes to
        // OtherCenterActivity with uid.
        if (!userType.equals("")) {
            Intent intent = new Intent(this,OfficalCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid",uid);
            bundle.putString("usertype",userType);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this,OtherCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid",uid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onFollowChanged() {
        Logger.logError("更新数据");
        // Redraws existing rows without refreshing or requesting.
        this.adapter.updateList(this.listView, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 1 reloads page 1.
        if (requestCode == 1 ) {
            onRefresh();
        }
    }
}
