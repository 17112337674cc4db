/*
 * Shows a paged list of the users one user follows, either as the viewer's own list or as another
 * user's list, chosen by the boolean "other" intent extra. initData reads the serialized
 * "userinfo" extra and lets setupMineView or setupOtherView build the header, followList and
 * adapter. It then asks the FollowingListLoader for page 1. The loader answers through
 * onLoadSuccess and onLoadError, which fill followList (the same list object the adapter holds)
 * and switch the MultiStateView between loading, content, empty and error. Pull-to-refresh,
 * load-more, the retry button and a return from login all go back through loadPage with the stored
 * uid and page counter.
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
import cn.elnefen.mcbplus.ui.center.adapter.FollowListAdapter;
import cn.elnefen.mcbplus.ui.center.user.FollowingListLoader;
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
 * 关注
 */
public class FollowingActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener, BaseListAdapter.SListViewLoadListener, FollowingListLoader.Listener {

    /**
     * Sent as the analytics screen name ("&cd"), only when the viewer is looking at their own
     * list.
     */
    private static final String pageKey = "my_following_page";
    private SListView listView;
    private FollowListAdapter adapter;
    private List<Follow_UserInfo> followList;
    /**
     * Number of the last page requested. onRefresh resets it to 1 and onLoadMore advances it
     * before asking, so after the first load the next load-more asks for page 2.
     */
    private int page = 1;
    // 关注网络请求loder
    private FollowingListLoader presenter;
    private MultiStateView stateView;
    private ImageView backImage;
    private TextView titleText;
    private Button retryButton;
    private UserInfoMsgBean userInfo;
    private LinearLayout userInfoLayout;
    private SimpleDraweeView avatarView;
    private TextView nameText;
    /**
     * Parsed in initData; 0 means neither setup method runs and no first load is made.
     */
    private int uid;

    @Override
    protected void init() {
        this.presenter = FollowingListLoader.getInstance();
        this.presenter.setListener(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets this activity as the listener again on every return to the foreground. If another
        // caller has set its own listener on the instance from getInstance, results come back here
        // again.
        this.presenter.setListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_list_follow);
        stateView = (MultiStateView) findViewById(R.id.multistateview);
        this.listView = (SListView) findViewById(R.id.comm_lv);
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
        // Requires a "userinfo" extra whose uid is a decimal string; a uid such as "abc" makes
        // parseInt throw NumberFormatException.
        this.userInfo  = (UserInfoMsgBean)this.getIntent().getExtras().getSerializable("userinfo");
        uid = Integer.parseInt(userInfo.getList().getUid());

        // With uid 0, followList and adapter are never created here.
        if (uid != 0) {

            if (getIntent().getBooleanExtra("other",false)) {
                setupOtherView();
            } else {
                setupMineView();
                trackPageView();
            }
            this.stateView.setViewState(MultiStateView.ViewState.LOADING);
            // refresh is true, so onLoadSuccess clears the list before adding this first page.
            presenter.loadPage(1, true, uid);
        }
        //刷新时间
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);
    }

    private void setupMineView() {
        this.titleText.setText("我的关注");
        this.userInfoLayout.setVisibility(View.GONE);
        this.stateView.setViewForState(R.layout.mine_followimg_empty_view, MultiStateView.ViewState.EMPTY);
        this.followList = new ArrayList<>();
        // The adapter shares followList with this activity; the boolean is false here and true in
        // setupOtherView.
        this.adapter = new FollowListAdapter(this, this.followList,false);
        this.listView.setAdapter(this.adapter);
        this.adapter.setLoadListener(this);
    }

    // 跟踪页面浏览
    private void trackPageView() {
        this.easyTracker.set("&cd", pageKey);
        this.easyTracker.send(MapBuilder.createAppView().build());
        // Uses adapter, so it must run after setupMineView has created it, as initData does.
        this.adapter.setTracker(easyTracker, 1, MCBApplication.getTrackingValue());
    }

    private void setupOtherView() {
        this.titleText.setVisibility(View.GONE);
        this.userInfoLayout.setVisibility(View.VISIBLE);
        // The avatar string is parsed into a Uri for the SimpleDraweeView to load.
        Uri uri = Uri.parse(userInfo.getList().getAvatar());
        this.avatarView.setImageURI(uri);
        this.nameText.setText(userInfo.getList().getUsername());
        this.stateView.setViewForState(R.layout.other_followimg_empty_view, MultiStateView.ViewState.EMPTY);
        this.followList = new ArrayList<>();
        this.adapter = new FollowListAdapter(this, this.followList,true);
        this.listView.setAdapter(this.adapter);
        this.adapter.setLoadListener(this);

    }

    // 刷新时间的存储键
    @Override
    public String saveRefreshTimeName() {
        // The class name keeps this screen's stored refresh time apart from the followers
        // screen's; onLoadSuccess writes under this key.
        return FollowingActivity.class.getName();
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        this.presenter.loadPage(1, true,this.uid);
    }


    @Override
    public void onLoadMore() {
        // The counter moves before the request: from page 3 this asks for page 4, and page stays 4
        // whatever the outcome.
        this.presenter.loadPage(++this.page, false , this.uid);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadSuccess(List<Follow_UserInfo> users, boolean refresh) {

        if (users.size() > 0 && !users.isEmpty()) {
            Logger.logError(users.size() + "个数");
            // Refresh replaces the rows and load-more appends: with 20 rows shown, a 10-row later
            // page leaves 30.
            if (refresh) {
                this.followList.clear();
            }
            // The refresh time is recorded, saved and shown in the header only when a page
            // actually brought rows.
            setRefreshTime(TimeUtils.currentTimestamp());
            Logger.logError("wd刷新成功时间是: " + System.currentTimeMillis() + " "
                    + TimeUtils.formatRelativeTime("" + System.currentTimeMillis()));
            PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
            this.listView.setsetRefreshTimeData(mRefreshTiem);

            this.followList.addAll(users);
            // The adapter reads the same followList, so the rows added above appear once this
            // runs.
            this.adapter.updateList(this.listView, refresh);
            this.stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            if (refresh) {
                // An empty first page shows the empty layout the setup method chose for this mode.
                this.stateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                // An empty later page marks the end, so the footer stops and load-more is switched
                // off.
                ToastUtil.showToast("没有更多数据了");
                this.listView.stopLoadMore();
                this.listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onLoadError(String message) {
        // The message is ignored; the error layout's retry button calls onRefresh to ask for page
        // 1 again.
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
        // Request code 1 links this login screen to onActivityResult, which reloads page 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onUserClick(int uid, String userType) {
        // A non-empty userType opens OfficalCenterActivity with uid and usertype; an empty one
        // opens OtherCenterActivity with uid alone.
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
        // Redraws the current rows with refresh false, without a new request.
        this.adapter.updateList(this.listView, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 1 whatever the result code, so a cancelled login also reloads.
        if (requestCode == 1 ) {
            onRefresh();
        }
    }


}
