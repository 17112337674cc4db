/*
 * Shows an official account's profile page: a draggable header with cover, avatar, name, bio and
 * follow button, above a paged list of that account's actions. loadFromIntent reads the uid and
 * user type and asks the shared OfficialPresenter for page 1. The presenter answers through
 * showOfficialActions, which binds the header, sends analytics and merges the rows into
 * actionList, the list the adapter also holds. onLoadMore requests later pages, and reloadData
 * starts over from page 1 after a successful login. The follow button toggles through
 * FollowManager, and an EventBus OfficalEvent switches header dragging on or off.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.OfficalActionBean;
import cn.elnefen.mcbplus.bean.OfficalEvent;
import cn.elnefen.mcbplus.bean.OfficalInfoBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.center.adapter.OfficalActionAdapter;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.OfficialPresenter;
import cn.elnefen.mcbplus.ui.center.lib.DragTopLayout;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OfficalCenterActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener,
        BaseListAdapter.SListViewLoadListener, OfficialPresenter.OfficialView{

    /**
     * Message codes for the handler. Within this class only MSG_REFRESH_DONE is sent, from
     * finishRefresh.
     */
    static final int MSG_PULL_REFRESH = 3002;
    static final int MSG_RELEASE_REFRESH = 3003;
    static final int MSG_REFRESH_DONE = 3004;
    static final int MSG_LOADING = 3005;

    /**
     * Mode string passed to every OfficalActionAdapter this activity builds.
     */
    private static final String STREAM = "STREAM";
    /**
     * Set by showOfficialActions. After a load it refers to the same bean that bindUserInfo stores
     * in userInfo.
     */
    OfficalInfoBean info;

    DragTopLayout dragLayout;
    private SimpleDraweeView coverView;
    private SimpleDraweeView userIconView;
    private TextView userNameView;
    private ImageView backButton;

    ImageView followButton;

    TextView refreshText;
    ImageView refreshIcon;
    private SListView listView;

    private OfficialPresenter presenter;

    private MultiStateView stateView;
    private ArrayList<OfficalActionBean> actionList;

    OfficalActionAdapter adapter;

    private OfficalInfoBean userInfo;
    private int uid;
    TextView userDesView;

    /**
     * Copied from the bean in bindUserInfo and read by onClick, where FollowManager.isZero on it
     * picks follow or unfollow.
     */
    String followed;

    /**
     * Empty until it comes from the intent extra or saved state. loadFromIntent loads nothing
     * while it stays empty.
     */
    private String userType = "";
    /**
     * One-based page counter shared by the initial load, onLoadMore and reloadData. It is also
     * saved across recreation.
     */
    private int page = 1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logError("uid" + uid + "        type" + userType + "       mDataset_action" + actionList.size());
        outState.putInt("uid", uid);
        outState.putInt("page", page);
        outState.putString("type", userType);
        outState.putParcelableArrayList("mDataset_action", actionList);
        outState.putParcelable("userinfo", userInfo);
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore path needs listView and stateView to be bound already, so the base class's
        // view setup must have run inside super.onCreate.
        if (savedInstanceState != null) {
            Logger.logError("savedInstanceState   not null");
            uid = savedInstanceState.getInt("uid");
            // Falls back to page 1 when no page was saved.
            page = savedInstanceState.getInt("page", 1);
            userType = savedInstanceState.getString("type");
            userInfo = (OfficalInfoBean) savedInstanceState.getParcelable("userinfo");
            actionList = savedInstanceState.getParcelableArrayList("mDataset_action");
            Logger.logError("mDataset_action   " + actionList.toString());
            Logger.logError("uid" + uid + "        type" + userType + "       mDataset_action" + actionList.size());
            // The adapter is rebuilt around the restored list and shown straight in the CONTENT
            // state, with no presenter call.
            adapter = new OfficalActionAdapter(this, actionList, userType, STREAM);
            adapter.setUserInfo(userInfo);
            bindUserInfo(userInfo);
            listView.setAdapter(adapter);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            Logger.logError("savedInstanceState   null");
            loadFromIntent();
        }
    }

    @Override
    protected void init() {
        // The presenter is a shared singleton. setView points its callbacks at this activity
        // instance.
        presenter = OfficialPresenter.getInstance();
        presenter.setView(this);

        // Registration lets onEvent receive OfficalEvent posts. onDestroy undoes it.
        EventBus.getDefault().register(this);

        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_center_official);

        dragLayout = (DragTopLayout) findViewById(ResourceIds.getViewId("drag_layout_offical"));
        coverView = (SimpleDraweeView) findViewById(ResourceIds.getViewId("zoomeview_offical"));
        userIconView = (SimpleDraweeView) findViewById(ResourceIds.getViewId("iv_user_icon_offical"));
        userNameView = (TextView) findViewById(ResourceIds.getViewId("tv_user_name_offical"));
        userDesView = (TextView) findViewById(R.id.special_user_des_offical);
        backButton = (ImageView) findViewById(ResourceIds.getViewId("back_btn_offical"));
        followButton = (ImageView) findViewById(ResourceIds.getViewId("follow_btn_offical"));

        refreshText = (TextView) findViewById(ResourceIds.getViewId("refresh_text_offical"));
        refreshIcon = (ImageView) findViewById(ResourceIds.getViewId("refresh_icon_offical"));
        stateView = (MultiStateView) findViewById(ResourceIds.getViewId("multistateview_news_offical"));

        listView = (SListView) findViewById(ResourceIds.getViewId("center_lv_offical"));

        // 不做下拉刷新
        listView.setPullRefreshEnable(false);

        listView.setSListViewListener(this);
        listView.setPullLoadEnable(true);

        coverView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        followButton.setOnClickListener(this);

        // Clicks on follow are ignored until bindUserInfo has user data and makes the button
        // clickable.
        followButton.setClickable(false);

        // The header collapses down to the status-margin dimension rather than to zero height.
        dragLayout.setCollapseHeight((int) getResources().getDimension(R.dimen.statusMargin));

        dragLayout.setDragListener(new OfficalDragListener(this));
    }

    @Override
    protected void initData() {

    }

    protected void loadFromIntent() {
        // Requires the launching intent to carry extras. A missing usertype extra leaves userType
        // null, and the equals call below would then fail.
        uid = getIntent().getExtras().getInt("uid");
        userType = getIntent().getExtras().getString("usertype");
        userInfo = new OfficalInfoBean();
        // With uid 0 or an empty type nothing is loaded, and the state view keeps whatever state
        // it starts in.
        if (uid != 0 && !userType.equals("")) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            actionList = new ArrayList<>();
            adapter = new OfficalActionAdapter(this, actionList, userType, STREAM);

            bindScrollListener(listView);

            adapter.setLoadListener(this);
            listView.setAdapter(adapter);

            // The first request is page 1 with refresh true, so showOfficialActions clears the
            // list before adding rows.
            presenter.loadOfficialThreads(page, true, uid, userType);

        }
    }

    private void bindScrollListener(SListView v) {
        v.setOnScrollListener(new OfficalScrollListener(this));
    }

    /**
     * 统计当前用户
     *
     * @param info
     */
    private void trackPage(OfficalInfoBean info) {
        String pageName = "";

        // Maps the user type to a screen suffix. Example: a username "abc" with type "writing"
        // gives the screen name "abccontribute_page". An unlisted type leaves the suffix empty, so
        // the name is the username alone.
        switch (userType) {
            case "blog":
                pageName = "news_page";
                break;
            case "tryout":
                pageName = "try_page";
                break;
            case "vote":
                pageName = "vote_page";
                break;
            case "writing":
            case "topic":
                pageName = "contribute_page";
                break;
            default:
                break;
        }
        easyTracker.set("&cd", info.getUsername() + pageName);
        // Sends an app-view hit carrying the stored UUID as custom dimension 1. The adapter then
        // gets the same tracker and username to tag its own events.
        easyTracker.send(MapBuilder.createAppView().set(Fields.customDimension(1), PrefsUtils.getString("UUID")).build());
        adapter.setTracker(easyTracker, 2, info.getUsername());
    }

    public void onEvent(OfficalEvent event) {
        // Lets other screens enable or disable header dragging, for example while inner content
        // scrolls.
        dragLayout.setDragEnabled(event.isScll());
    }

    private void bindUserInfo(OfficalInfoBean info) {
        followButton.setClickable(true);
        // The bean's uid is overwritten with the activity's uid before the bean is handed to the
        // adapter.
        info.setUid(String.valueOf(uid));
        adapter.setUserInfo(info);
        userInfo = info;
        userNameView.setText(info.getUsername());
        userDesView.setText(info.getBio());
        followed = info.getFollowed();
        String coverUrl = info.getCoverbg();

        Uri uri_cover;
        if (coverUrl == null || coverUrl.equals("")) {
            uri_cover = Uri.parse("res://cn.elnefen.mcbplus/" + R.mipmap.default_cover);
        } else {
            Logger.logInfo("哈哈哈哈" + coverUrl);
            uri_cover = Uri.parse(coverUrl);
        }
        Uri uri_icon = Uri.parse(info.getAvatar());

        userIconView.setImageURI(uri_icon);

        coverView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        coverView.setImageURI(uri_cover);
        // 判断是否关注
        if (uid != 0) {
            // The follow button is hidden when the page belongs to the logged-in user. Otherwise
            // its image reflects the current follow state.
            if (uid == PrefsUtils.getInt("userid")) {//不能自己关注自己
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
        if (v.getId() == ResourceIds.getViewId("back_btn_offical")) {
            finish();
        } else if (v.getId() == ResourceIds.getViewId("follow_btn_offical")) {
            // With no stored user id the click does nothing: no login prompt and no follow call.
            if (PrefsUtils.getInt("userid") != 0) {
                // Every listed type falls through to default, so all user types take the same
                // path.
                switch (userType) {
                    case "blog":
                    case "vote":
                    case "writing":
                    case "tryout":
                    case "topic":
                    default:
                        if (MCBApplication.isLogin()) {
                            // LoginChecker decides whether this click may proceed, so a rejected
                            // click sends nothing.
                            if (LoginChecker.isClickAllowed()) {
                                // The followed value chooses between unfollow and follow.
                                // Only the nonzero case sends the follow_click analytics event.
                                if (!FollowManager.getInstance().isZero(followed)) {
                                    FollowManager.getInstance().unfollow(uid, new OfficalUnfollowListener(this));

                                } else {
                                    // The tracker may be unset at this point, so the analytics hit
                                    // is only sent when it exists.
                                    if (easyTracker != null) {
                                        easyTracker.send(MapBuilder.createEvent("user_page", "follow_click",
                                                StringUtils.asIs(userInfo.getUsername()), null).build());
                                    }
                                    FollowManager.getInstance().follow(uid, new OfficalFollowListener(this));
                                }
                            }
                        } else {
                            onLoginRequired();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void showOfficialActions(List<OfficalActionBean> list, OfficalInfoBean info, boolean isRe) {
        Logger.logError("网络的  dataSet  数据" + list.toString() + "个数是： " + list.size());
        this.info = info;
        bindUserInfo(info);
        trackPage(info);
        // A non-empty page is appended, and replaces the list first on refresh. An empty refresh
        // shows the EMPTY state. An empty load-more means the end: it shows a toast, stops the
        // footer and turns off further load-more.
        if (list.size() > 0 && !list.isEmpty()) {
            if (isRe) {
                actionList.clear();
            }
            actionList.addAll(list);
            adapter.updateList(listView, isRe);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);

        } else {
            if (isRe) {
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                ToastUtil.showToast("没有更多数据了");
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
            }
        }

        // Runs after both the data and the empty outcome, so the header's refreshing state is
        // always cleared.
        finishRefresh();
    }

    private void finishRefresh() {
        dragLayout.setRefreshing(false);
        // Posts MSG_REFRESH_DONE to the handler, which does the follow-up work for the refresh
        // indicator.
        Message msg = new Message();
        msg.what = MSG_REFRESH_DONE;
        handler.sendMessage(msg);
    }

    /**
     * Created when the activity is constructed, and bound to this instance.
     */
    Handler handler = new OfficalCenterHandler(this);

    /**
     * Resetting page to 1 keeps later onLoadMore calls counting from the reloaded first page.
     */
    final void reloadData() {
        page = 1;
        presenter.loadOfficialThreads(page, true, uid, userType);
    }

    @Override
    public void onLoadDataFailed(String msg) {

    }

    @Override
    public void onUserClick(int uid, String usertype) {
    }

    @Override
    public void onFollowChanged() {
    }

    @Override
    public void onLoginRequired() {
        ToastUtil.showToast("需要登录才能进行关注操作");
        Logger.logError("officalCenterActivity to login");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(OfficalCenterActivity.this.getClass().getName(), true);
        // Request code 6 is the one onActivityResult checks. The extra keyed by this class's name
        // tells the login screen who started it.
        startActivityForResult(intent, 6);
    }

    public void onLoadError(int mode, String errorInfo) {

    }

    public void onNoMoreData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            Logger.logError(getClass().getName() + "from login");
            // The page reloads only when the result data carries a true "login" flag. A cancelled
            // or empty result leaves the page as it is.
            if (data != null && data.getBooleanExtra("login", false)) {
                Logger.logError("master from login success");
                reloadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: from page 1 this requests page 2, then page 3. The counter moves forward
        // before the request is made.
        presenter.loadOfficialThreads(++page, false, uid, userType);
    }

}
