/*
 * Shows another user's profile header and that user's paged feed, with a drag-down header for
 * refreshing. init takes the CenterPresenter, sets this activity as list callback and registers
 * with EventBus; initView binds views and listeners; initData builds the adapter and loads feed
 * page 1 when the intent carries a non-zero uid; onResume requests the user info. Replies come
 * back through onGetUserInfoSucc, which fills the header, and onLoadSuccess, which fills or
 * extends the list. Follow taps go through FollowManager when signed in and otherwise to
 * LoginActivity, whose result reloads the first page.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.bean.OtherEvent;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.ui.center.adapter.HotNewsAdapter;
import cn.elnefen.mcbplus.ui.center.user.CenterPresenter;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.lib.DragTopLayout;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OtherCenterActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener,
        BaseListAdapter.SListViewLoadListener, CenterPresenter.PresenterUserInfoCallback, CenterPresenter.PresenterListCallback {

    /**
     * Message codes of OtherCenterHandler.
     */
    static final int MSG_PULL_REFRESH = 3002;
    /**
     * These values match the codes CenterMessageHandler handles for the same hint states.
     */
    static final int MSG_RELEASE_REFRESH = 3003;
    static final int MSG_HIDE_REFRESH = 3004;
    private static final String OTHERS_PAGE_KEY = "_others_page";
    static final int MSG_LOADING = 3005;

    /**
     * Package-private so OtherCenterHandler can check isRefreshing on it.
     */
    DragTopLayout dragTopLayout;
    private SimpleDraweeView zoomView;
    private LinearLayout followingLayout;
    private LinearLayout followsLayout;
    private RelativeLayout actionLayout;
    private RelativeLayout dailyLayout;
    private SimpleDraweeView userIcon;
    private TextView userNameText;
    private TextView userTypeText;

    private TextView followingNumText;
    private TextView followsNumText;
    private TextView actionNumText;
    private TextView blogNumText;
    private TextView signText;

    private ImageView backButton;
    ImageView followButton;

    private MultiStateView stateView;
    private SListView listView;
    HotNewsAdapter adapter;
    private List<News> newsList;

    CenterPresenter presenter;
    private BaseBean<UserInfoMsgBean> userInfo;
    /**
     * Read and changed by OtherCenterHandler.
     */
    TextView refreshText;
    ImageView refreshIcon;

    /**
     * Follow state from the last user info; FollowManager.isZero on it picks the follow icon and
     * whether a tap follows or unfollows.
     */
    String followed;
    private String coverUrl;
    private int uid;
    private String avatarUrl;

    /**
     * 1-based feed page: onLoadMore raises it before each request, and reloadFirstPage sets it
     * back to 1.
     */
    private int page = 1;

    @Override
    protected void init() {
        presenter = CenterPresenter.getInstance();
        presenter.setListCallback(this);
        // Undone in onDestroy; while registered, onEvent receives each OtherEvent posted.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_center_other);

        dragTopLayout = (DragTopLayout) findViewById(ResourceIds.getViewId("drag_layout_other"));
        zoomView = (SimpleDraweeView) findViewById(ResourceIds.getViewId("zoomeview_other"));
        followingLayout = (LinearLayout) findViewById(ResourceIds.getViewId("following_layout_other"));
        followsLayout = (LinearLayout) findViewById(ResourceIds.getViewId("follows_layout_other"));
        actionLayout = (RelativeLayout) findViewById(ResourceIds.getViewId("ll_action_other"));
        dailyLayout = (RelativeLayout) findViewById(ResourceIds.getViewId("ll_daily_other"));
        userIcon = (SimpleDraweeView) findViewById(ResourceIds.getViewId("iv_user_icon_other"));
        userNameText = (TextView) findViewById(ResourceIds.getViewId("tv_user_name_other"));
        userTypeText = (TextView) findViewById(ResourceIds.getViewId("tv_user_type_other"));
        followingNumText = (TextView) findViewById(ResourceIds.getViewId("following_num_other"));
        followsNumText = (TextView) findViewById(ResourceIds.getViewId("follows_num_other"));
        signText = (TextView) findViewById(R.id.tv_sign_other);
        actionNumText = (TextView) findViewById(ResourceIds.getViewId("action_num_other"));
        blogNumText = (TextView) findViewById(ResourceIds.getViewId("blog_num_other"));
        backButton = (ImageView) findViewById(ResourceIds.getViewId("back_btn_other"));
        followButton = (ImageView) findViewById(ResourceIds.getViewId("follow_btn_other"));
        refreshText = (TextView) findViewById(ResourceIds.getViewId("refresh_text_other"));
        refreshIcon = (ImageView) findViewById(ResourceIds.getViewId("refresh_icon_other"));
        stateView = (MultiStateView) findViewById(ResourceIds.getViewId("multistateview_news_other"));
        listView = (SListView) findViewById(ResourceIds.getViewId("center_lv_other"));

        // The list's own pull-to-refresh is off; refreshing is done by dragging dragTopLayout,
        // whose listener is set below.
        listView.setPullRefreshEnable(false);
        listView.setSListViewListener(this);
        listView.setPullLoadEnable(true);

        zoomView.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        followsLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        dailyLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        // Blocks follow taps until bindUserInfo has the follow state, which makes the button
        // clickable again.
        followButton.setClickable(false);
        listView.setOnScrollListener(new OtherScrollListener(this));

        // The header collapses down to the height of the statusMargin dimension.
        dragTopLayout.setCollapseHeight((int) getResources().getDimension(R.dimen.statusMargin));
        dragTopLayout.setDragListener(new OtherDragListener(this));

    }

    @Override
    protected void initData() {
        newsList = new ArrayList<>();
        adapter = new HotNewsAdapter(this, newsList);
        listView.setAdapter(adapter);
        adapter.setLoadListener(this);
        // Read from the "uid" extra, which CenterListFragment.onUserClick sets; zero skips the
        // first feed request here and the user info request in onResume.
        uid = getIntent().getExtras().getInt("uid");
        Logger.logError("uid === " + uid);
        if (uid != 0) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            // Page 1 with refresh true, so onLoadSuccess replaces the list rather than appending
            // to it.
            presenter.loadFollowFeed(1, true, uid);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (uid != 0) {
            // The user info callback is set again on every resume, right before the request that
            // answers through it.
            presenter.setUserInfoCallback(this);
            presenter.requestUserInfo(uid);
        }
    }

    public void onEvent(OtherEvent event) {
        // Header dragging is switched on or off by each OtherEvent received while registered.
        dragTopLayout.setDragEnabled(event.isScll());
    }

    /**
     * 绑定数据
     */
    private void bindUserInfo(BaseBean<UserInfoMsgBean> bean) {
        // Stored so the click handlers can pass its variables on; until this runs they ignore
        // taps.
        userInfo = bean;
        userNameText.setText(bean.getVariables().getList().getUsername());
        userTypeText.setText("头衔：" + bean.getVariables().getList().getGrouptitle());
        followed = bean.getVariables().getList().getFollowed();

        String sign = bean.getVariables().getList().getSignature();
        // A null or empty signature leaves the sign text as the layout had it.
        if (sign != null && !sign.equals("")) {
            signText.setText(sign);
        }

        Uri uriCover;
        String coverUrl = bean.getVariables().getList().getCoverbg();
        if (coverUrl != null && !coverUrl.equals("")) {
            Logger.logInfo("哈哈哈哈" + coverUrl);
            uriCover = Uri.parse(coverUrl);
        } else {
            // With no cover URL, the default_cover mipmap is loaded through a res URI built from
            // the package name and resource id.
            uriCover = Uri.parse("res://cn.elnefen.mcbplus/" + R.mipmap.default_cover);
        }

        Uri uri = Uri.parse(bean.getVariables().getList().getAvatar());

        userIcon.setImageURI(uri);
        zoomView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        zoomView.setImageURI(uriCover);
        String followingNum = bean.getVariables().getList().getFollowing();
        // Counts above 99 show as "99+", so "150" becomes "99+" while "42" stays "42".
        if (Integer.parseInt(followingNum) > 99) {
            followingNumText.setText("99+");
        } else {
            followingNumText.setText(followingNum);
        }

        String followsNum = bean.getVariables().getList().getFollower();
        if (Integer.parseInt(followsNum) > 99) {
            followsNumText.setText("99+");
        } else {
            followsNumText.setText(followsNum);
        }

        String actionNum = bean.getVariables().getList().getActicount();
        // Action and blog counts are also clamped below zero, so "-3" shows as "0".
        if (Integer.parseInt(actionNum) > 99) {
            actionNumText.setText("99+");
        } else if (Integer.parseInt(actionNum) < 0) {
            actionNumText.setText("0");
        } else {
            actionNumText.setText(actionNum);
        }

        String blogNum = bean.getVariables().getList().getBlogcount();
        if (Integer.parseInt(blogNum) > 99) {
            blogNumText.setText("99+");
        } else if (Integer.parseInt(blogNum) < 0) {
            blogNumText.setText("0");
        } else {
            blogNumText.setText(blogNum);
        }

        followButton.setClickable(true);
        // On the signed-in user's own profile the follow button is hidden; otherwise the icon
        // shows the followed or not-followed state taken from followed, and a zero uid always gets
        // the add icon.
        if (uid != 0) {
            if (uid == PrefsUtils.getInt("userid")) {
                followButton.setVisibility(View.GONE);
            } else {
                if (!FollowManager.getInstance().isZero(followed)) {
                    followButton.setImageResource(R.mipmap.follow_offical_img);
                } else {
                    followButton.setImageResource(R.mipmap.follow_add_img);
                }
            }
        } else {
            followButton.setImageResource(R.mipmap.follow_add_img);
        }
    }

    @Override
    public void onClick(View v) {
        // View ids are compared against ResourceIds lookups made at run time, which a switch
        // cannot use as case labels, hence the if chain.
        if (v.getId() == ResourceIds.getViewId("following_layout_other")) {
            // The four count layouts open their lists only after user info has loaded, passing its
            // variables and other=true.
            if (userInfo != null) {
                Intent followingIntent = new Intent(this, FollowingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userinfo", userInfo.getVariables());
                bundle.putBoolean("other", true);
                followingIntent.putExtras(bundle);
                startActivity(followingIntent);
            }
        } else if (v.getId() == ResourceIds.getViewId("follows_layout_other")) {
            if (userInfo != null) {
                Intent followsIntent = new Intent(this, FollowsActivty.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userinfo", userInfo.getVariables());
                bundle.putBoolean("other", true);
                followsIntent.putExtras(bundle);
                startActivity(followsIntent);
            }
        } else if (v.getId() == ResourceIds.getViewId("ll_action_other")) {
            if (userInfo != null) {
                Intent actionIntent = new Intent(this, ActionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userinfo", userInfo.getVariables());
                bundle.putBoolean("other", true);
                actionIntent.putExtras(bundle);
                startActivity(actionIntent);
            }
        } else if (v.getId() == ResourceIds.getViewId("ll_daily_other")) {
            if (userInfo != null) {
                Intent blogIntent = new Intent(this, DailyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userinfo", userInfo.getVariables());
                bundle.putBoolean("other", true);
                blogIntent.putExtras(bundle);
                startActivity(blogIntent);
            }
        } else if (v.getId() == ResourceIds.getViewId("back_btn_other")) {
            finish();
        } else if (v.getId() == ResourceIds.getViewId("follow_btn_other")) {
            Logger.logError(PrefsUtils.getInt("userid") + "点击");
            if (userInfo != null) {

                // A user who is not signed in is sent to onLoginRequired, whose result comes back
                // in onActivityResult with request code 5.
                if (MCBApplication.isLogin()) {
                    // The current follow state chooses between unfollow and follow.
                    if (!FollowManager.getInstance().isZero(followed)) {
                        FollowManager.getInstance().unfollow(uid, new OtherUnfollowListener(this));
                    } else {
                        FollowManager.getInstance().follow(uid, new OtherFollowListener(this));
                    }
                } else {
                    onLoginRequired();
                }

            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page moves up before the request, so after page 1 the first load-more asks for page
        // 2 with refresh false and the results are appended.
        page++;
        presenter.loadFollowFeed(page, false, uid);
    }

    @Override
    public void onLoadSuccess(List<News> data, boolean refresh) {
        Logger.logError(data.size() + "数据回调回调");
        // Non-empty data is appended, after clearing the list first when refresh is true, and the
        // state view switches to content.
        if (data.size() > 0 && !data.isEmpty()) {
            if (refresh) newsList.clear();
            newsList.addAll(data);
            adapter.updateList(listView, refresh);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            // An empty first page shows the empty state; an empty later page stops load-more and
            // disables it, so no further pages are requested from the bottom of the list.
            if (refresh) {
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                ToastUtil.showToast("没有更多数据了");
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
            }
        }
        // Runs for every reply, empty or not, ending the header refresh either way.
        finishRefresh();
    }

    private void finishRefresh() {
        // 结束刷新操作
        dragTopLayout.setRefreshing(false);
        // setRefreshing(false) has already run, so when OtherCenterHandler handles this message it
        // finds no refresh and hides the icon as well as the text.
        Message msg = new Message();
        msg.what = MSG_HIDE_REFRESH;
        handler.sendMessage(msg);
    }

    @Override
    public void onUserClick(int uid, String userTag) {

    }

    @Override
    public void onLoadDataFailed(String msg) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onFollowChanged() {

    }

    @Override
    public void onGetUserInfoSucc(BaseBean<UserInfoMsgBean> bean) {
        bindUserInfo(bean);
    }

    @Override
    public void onGetUserInfoFailed(String msg) {

    }

    final void reloadFirstPage() {
        // Resets paging and requests page 1 with refresh true, so the list is rebuilt; used after
        // a successful login.
        page = 1;
        presenter.loadFollowFeed(page, true, uid);
    }

    @Override
    public void onLoginRequired() {
        ToastUtil.showToast("需要登录才能进行关注操作");
        Logger.logError("OtherCenterActivity to login");
        Intent intent = new Intent(this, LoginActivity.class);
        // The extra is keyed by this activity's class name with value true; request code 5 matches
        // the case in onActivityResult.
        intent.putExtra(getClass().getName(), true);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: {
                Logger.logError(getClass().getName() + "from login");
                // Only a result carrying login=true reloads; a null intent or a missing or false
                // login extra leaves the screen as it was.
                if (data == null) return;
                if (!data.getBooleanExtra("login", false)) return;
                Logger.logError("oc from login success");
                reloadFirstPage();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onRetry() {

    }

    /**
     * As a field initializer, the handler exists from construction, before any lifecycle method
     * sends messages to it.
     */
    Handler handler = new OtherCenterHandler(this);
}
