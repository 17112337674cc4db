/*
 * Builds and drives a personal-centre screen. On first view creation it inflates one root layout,
 * routes every clickable child to the fragment's own onClick, and places two CenterListFragment
 * tabs in a ViewPager under a DragTopLayout header. Each onResume shows either the logged-in or
 * the logged-out panel and, when logged in, asks the CenterPresenter singleton for profile data,
 * which comes back through onGetUserInfoSucc into showUserInfo. Changing the cover is a chain of
 * activity results (pick or shoot, then crop, then a handler message that runs uploadCover), and
 * the success flag from that upload makes the next profile display drop the old cover from
 * Fresco's caches. Drag state reaches onEvent through EventBus and decides whether the header can
 * be dragged and whether the current tab may auto-load.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseFragment;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.pagerslidingtab.PagerSlidingTabStrip;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.module.imageselect.imageselect.MultiImageSelectorActivity;
import cn.elnefen.mcbplus.module.imageselect.imageselect.utils.BitmapLoader;
import cn.elnefen.mcbplus.ui.MainActivity;
import cn.elnefen.mcbplus.ui.center.lib.DragTopLayout;
import cn.elnefen.mcbplus.ui.center.user.AvatarUploader;
import cn.elnefen.mcbplus.ui.center.user.CenterPresenter;
import cn.elnefen.mcbplus.ui.center.user.UpdatePresenter;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.ui.release.ReleaseJournalActivity;
import cn.elnefen.mcbplus.ui.release.ReleaseTalkActivity;
import cn.elnefen.mcbplus.ui.setting.AboutUsActivity;
import cn.elnefen.mcbplus.ui.setting.ContactUsActivity;
import cn.elnefen.mcbplus.ui.setting.MySignurtrue;
import cn.elnefen.mcbplus.ui.setting.Myinformationactivity;
import cn.elnefen.mcbplus.ui.setting.SettingActivity;
import cn.elnefen.mcbplus.util.ImageUtils;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.StorageUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.MapBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lib.view.pager.adapter.CenterTabAdapter;
import lib.view.pager.adapter.TabPagerAdapter;

/**
 * Implements the callback interfaces so the update presenter, the user-info presenter, the
 * uploader and each tab fragment report straight back to this instance. The ViewPager listener
 * methods declared here are empty; page tracking is done by CenterPageChangeListener.
 */
public class CenterFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, UpdatePresenter.UpdateView,
        CenterPresenter.PresenterUserInfoCallback, AvatarUploader.UploadResultCallback, CenterListFragment.ReloadCallback {

    private static final String TITLE = "个人中心";

    /**
     * What-codes for Message objects sent to handler: onActivityResult sends MSG_PHOTO_SELECTED
     * and MSG_REFRESH_REQUIRED, and onRefreshFinished sends MSG_PULL_REFRESH_DONE.
     */
    private static final int MSG_PHOTO_SELECTED = 3001;
    private static final int MSG_CAMERA_RETURNED = 3002;
    private static final int MSG_CROP_RETURNED = 3003;
    private static final int MSG_PULL_REFRESH_DONE = 3004;
    private static final int MSG_REFRESH_REQUIRED = 3005;

    /**
     * Request codes matching the literal codes passed in openGallery (1) and openCamera (2) and
     * the code used in cropPhoto. onActivityResult branches on them. Code 1 is also passed when
     * starting the login, daily and release screens.
     */
    protected static final int REQUEST_ALBUM = 1;
    protected static final int REQUEST_CAMERA = 2;
    protected static final int REQUEST_CROP = 3;

    private View popupMenuView;
    private TextView signText;
    /**
     * Package-private so the nested handler can reset the pull-to-refresh label and icon.
     */
    TextView refreshText;
    private TextView followingNum, followsNum, blogNum, favorNum, actionNum, noticeNum;
    private LinearLayout followingLayout, followsLayout, editDailyButton,
            editTalkBtn, unloginLayout, centerLayout;
    private RelativeLayout collectionLayout, actionLayout, dailyLayout, messageLayout,
            cameraItem, photoItem, cancelItem, aboutLayout, checkLayout, contactLayout;
    private PopupWindow popupMenu, photoPopup;

    /**
     * Pull-to-refresh icon, hidden together with refreshText once a refresh is done.
     */
    ImageView refreshIcon;
    private ImageView editSignButton, settingBtn, editSelectBtn;
    private TextView loginBtn;
    private SimpleDraweeView userIcon, coverImage;
    private TextView userName, userType;
    //下拉刷新
    DragTopLayout dragLayout;
    //第一次弹窗实现引导
    View linkView;
    /**
     * Filled by addNewIcon with the icon_new child of each view passed to it.
     */
    private List<View> newIconViews = new ArrayList<View>();
    private View photoSelectView;
    /**
     * Index 0 is the latest-dynamics tab and index 1 the my-dynamics tab, matching the title
     * order. currentTabIndex indexes into this list.
     */
    List<CenterListFragment> tabPages;
    /**
     * Set true by onSucc after a cover upload and cleared by showUserInfo once the cached cover
     * has been evicted.
     */
    private boolean coverChanged = false;

    /**
     * Position of the selected pager page, written by CenterPageChangeListener. It is 0, the first
     * tab, until a page change is reported.
     */
    int currentTabIndex;

    // 用户信息接口
    CenterPresenter userInfoPresenter;
    // 头像上传接口
    private AvatarUploader avatarUploader;
    // 缓存个人信息
    private BaseBean<UserInfoMsgBean> userInfo;
    //Activity结果返回的照片file
    protected File cameraFile;
    //图片选择器返回结果
    protected ArrayList<String> selectedPaths = new ArrayList<>();


    /**
     * Kept across view re-creation so onCreateView inflates and wires the layout only once.
     * findView returns null until it is set.
     */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logInfo("onCreateView");


        // On later calls the same tree is returned unchanged, so initViews, the popups and all
        // listener wiring run only the first time.
        if (rootView == null) {

            initViews(inflater);

        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs on every view creation, so EventBus registration is guarded by
        // isRegistered to avoid a second subscription. onDestroy removes it.
        super.onViewCreated(view, savedInstanceState);


        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置滚动顶部栏
        dragLayout.setCollapseHeight((int) getResources().getDimension(R.dimen.statusMargin));


        // Must run before onResume, which uses userInfoPresenter and the inherited tracker in
        // refreshLoginState. The fragment lifecycle calls onViewCreated first.
        initData();


    }

    /**
     * Builds the two tab fragments and registers this fragment as each one's reload callback. It
     * stores the list in tabPages as well as returning it, so later code can reach the tabs by
     * index.
     */
    private List<CenterListFragment> createTabPages() {
        tabPages = new ArrayList<CenterListFragment>();
        LatestDynamicFragment latestNews = new LatestDynamicFragment();
        latestNews.setReloadCallback(this);
        MyDynamicFragment myFootpirnt = new MyDynamicFragment();
        myFootpirnt.setReloadCallback(this);
        tabPages.add(latestNews);
        tabPages.add(myFootpirnt);
        return tabPages;
    }

    /**
     * Same order as createTabPages, so title i labels page i.
     */
    private List<String> createTabTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add("最新动态");
        titles.add("我的动态");
        return titles;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Inflates without a parent and assigns rootView first, because findView and every later
     * lookup read through it. Views are found either by R.id constants or by name through
     * ResourceIds.getViewId, and onClick compares against those same names.
     */
    private void initViews(LayoutInflater inflater) {
        Logger.logError("个人中心");
        rootView = inflater.inflate(R.layout.fragment_center, null);

        // Anchor for the first-use guide popup; it is also the view whose post queue the nested
        // DragStateListener uses.
        linkView = findView(R.id.link);

        refreshText = (TextView) rootView.findViewById(R.id.refresh_text);
        refreshIcon = (ImageView) rootView.findViewById(R.id.refresh_icon);

        unloginLayout = (LinearLayout) rootView.findViewById(ResourceIds.getViewId("center_unlogin"));
        loginBtn = (TextView) rootView.findViewById(ResourceIds.getViewId("login_btn"));

        aboutLayout = (RelativeLayout) rootView.findViewById(ResourceIds.getViewId("about_layout"));
        contactLayout = (RelativeLayout) rootView.findViewById(ResourceIds.getViewId("contact_layout"));
        checkLayout = (RelativeLayout) rootView.findViewById(ResourceIds.getViewId("check_layout"));

        // The version-check row is forced visible here whatever its layout default is.
        checkLayout.setVisibility(View.VISIBLE);
        aboutLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);


        dragLayout = (DragTopLayout) findView(R.id.drag_layout);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) rootView.findViewById(ResourceIds.getViewId("user_viewpagerindicator"));
        ViewPager pager = (ViewPager) findView(R.id.center_view_pager); // 装在二级fragment的viewpager

        // CenterTabAdapter holds the pages and titles. TabPagerAdapter wraps it with the child
        // fragment manager, so the tab fragments are nested in this fragment.
        CenterTabAdapter adapter = new CenterTabAdapter();
        adapter.setPages(createTabPages(), createTabTitles());

        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), adapter));
        tabStrip.setTextSize(ToastUtil.toPixels(getActivity(), 14f));
        // 将viewpager 绑定到indicator上
        tabStrip.setViewPager(pager);

        centerLayout = (LinearLayout) rootView.findViewById(ResourceIds.getViewId("center"));
        settingBtn = (ImageView) rootView.findViewById(ResourceIds.getViewId("setting_go_btn"));
        editSelectBtn = (ImageView) rootView.findViewById(ResourceIds.getViewId("edit_select_btn"));
        coverImage = (SimpleDraweeView) rootView.findViewById(ResourceIds.getViewId("zoomeview"));
        followingLayout = (LinearLayout) rootView.findViewById(ResourceIds.getViewId("following_layout"));
        followsLayout = (LinearLayout) rootView.findViewById(ResourceIds.getViewId("follows_layout"));
        collectionLayout = (RelativeLayout) rootView.findViewById(ResourceIds.getViewId("ll_collection"));
        actionLayout = (RelativeLayout) rootView.findViewById(ResourceIds.getViewId("ll_action"));
        dailyLayout = (RelativeLayout) rootView.findViewById(ResourceIds.getViewId("ll_daily"));
        messageLayout = (RelativeLayout) rootView.findViewById(ResourceIds.getViewId("ll_message"));

        userIcon = (SimpleDraweeView) rootView.findViewById(ResourceIds.getViewId("iv_user_icon"));
        userName = (TextView) rootView.findViewById(ResourceIds.getViewId("tv_user_name"));
        userType = (TextView) rootView.findViewById(ResourceIds.getViewId("tv_user_type"));
        followingNum = (TextView) rootView.findViewById(ResourceIds.getViewId("following_num"));
        followsNum = (TextView) rootView.findViewById(ResourceIds.getViewId("follows_num"));
        favorNum = (TextView) rootView.findViewById(ResourceIds.getViewId("favor_num"));
        actionNum = (TextView) rootView.findViewById(ResourceIds.getViewId("action_num"));
        blogNum = (TextView) rootView.findViewById(ResourceIds.getViewId("blog_num"));
        noticeNum = (TextView) rootView.findViewById(ResourceIds.getViewId("notice_num"));

        signText = (TextView) rootView.findViewById(ResourceIds.getViewId("tv_sign"));
        editSignButton = (ImageView) rootView.findViewById(ResourceIds.getViewId("edit_sign_btn"));

        userIcon.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        followsLayout.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        dailyLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        editSelectBtn.setOnClickListener(this);
        editSignButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);



        // Both popups are built up front so the toggle methods can call isShowing on them from any
        // click.
        initTalkPopup();
        initPhotoPopup();

        // The simple name DragStateListener resolves to the nested class below, which posts
        // expanded or not-expanded over EventBus. The drag listener is the package-level class of
        // the same name, written out in full.
        pager.addOnPageChangeListener(new CenterPageChangeListener(this));
        dragLayout.setStateListener(new DragStateListener(this));
        dragLayout.setDragListener(new cn.elnefen.mcbplus.ui.center.DragStateListener(this));
    }


    /**
     * Looks up only inside rootView, so it returns null before initViews has assigned it.
     */
    public View findView(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * Builds the drop-down that holds the post-status and post-article buttons, both routed to
     * onClick. Being focusable and outside-touchable lets a tap elsewhere or Back close it. The
     * dismiss listener set at the end does nothing.
     */
    private void initTalkPopup() {
        popupMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindowmenu, null);
        editDailyButton = (LinearLayout) popupMenuView.findViewById(R.id.edit_daily_btn);
        editTalkBtn = (LinearLayout) popupMenuView.findViewById(R.id.edit_starte_btn);
        editTalkBtn.setOnClickListener(this);
        editDailyButton.setOnClickListener(this);
        popupMenu = new PopupWindow(popupMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.setFocusable(true);
        popupMenu.setOutsideTouchable(true);
        // 设置弹窗外可点击
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        // 刷新状态
        popupMenu.update();
        // 设置退出事件的监听
        popupMenu.setOnDismissListener(new FirstPopupDismissListener(this));
    }

    /**
     * Builds the bottom sheet with camera, gallery and cancel rows, all routed to onClick. Both
     * animations are started on the detached view at build time, before the popup is first shown.
     */
    private void initPhotoPopup() {
        photoSelectView = LayoutInflater.from(getActivity()).inflate(R.layout.item_photo_select_windows, null);
        cameraItem = (RelativeLayout) photoSelectView.findViewById(R.id.item_camera);
        photoItem = (RelativeLayout) photoSelectView.findViewById(R.id.item_photo);
        cancelItem = (RelativeLayout) photoSelectView.findViewById(R.id.item_cancel);

        Animation fadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_ins);
        photoSelectView.startAnimation(fadeInAnim);

        LinearLayout pop_layout = (LinearLayout) photoSelectView.findViewById(R.id.ll_bg_popup);
        Animation itemClickAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in_2);
        pop_layout.startAnimation(itemClickAnim);

        cameraItem.setOnClickListener(this);
        photoItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);


        // Full width and wrap height; togglePhotoPopup shows it at the bottom of rootView's
        // window.
        photoPopup = new PopupWindow(photoSelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        // 设置弹窗外可点击
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        // 刷新状态
        photoPopup.update();
        // 设置退出事件的监听
        photoPopup.setOnDismissListener(new SecondPopupDismissListener(this));
    }

    /**
     * A view without an icon_new child adds null to the list, because findViewById returns null
     * for a missing id.
     */
    private void addNewIcon(View view) {
        newIconViews.add(view.findViewById(ResourceIds.getViewId("icon_new")));
    }

    /**
     * Takes the CenterPresenter singleton and stores the analytics helper in the inherited tracker
     * field. Nothing is fetched here; loading starts in onResume.
     */
    private void initData() {
        userInfoPresenter = CenterPresenter.getInstance();
        tracker = AnalyticsModule.getAnalyticsHelper(getActivity());
    }

    // 拉取并展示个人信息
    private void loadUserInfo() {
        // The callback is set again on every call, so the result of this load comes back to this
        // fragment through onGetUserInfoSucc or onGetUserInfoFailed.
        userInfoPresenter.setUserInfoCallback(this);
        userInfoPresenter.loadUserInfo();
    }


    @Override
    public void onResume() {
        // Runs on every return to the screen, so the visible panel and the profile are refreshed
        // each time, for example after logging in.
        Logger.logError("CenterFragment");
        // 刷新登录状态
        refreshLoginState();

        //首次使用中心页面帮忙弹窗
        int index=((MainActivity)getActivity()).getCurrentTab();
        Logger.logError("index"+index);
        // The guide needs three conditions: the flag unset, a logged-in user, and MainActivity's
        // current tab equal to 3. Both the flag and the centerShowHelp preference are then set, so
        // later resumes skip it.
        if(!MCBApplication.centerHelpShown&&MCBApplication.isLoggedIn()&&index==3){
            showGuideHelp(linkView);
            PrefsUtils.putBoolean("centerShowHelp", true);
            MCBApplication.centerHelpShown=true;
        }
        //第一次弹窗结束
        super.onResume();
    }

    /**
     * Only logs the visibility change; no loading depends on it here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logError("setUserVisibleHint   "+isVisibleToUser);
    }
    /**
     * Covers the whole window with the help layout, anchored at the bottom of link's window, with
     * clipping disabled so it may extend beyond the screen bounds. A tap on help_root dismisses
     * it. Each call inflates a new layout and a new window.
     */
    private void showGuideHelp(View link){
        View viewhelp=LayoutInflater.from(getActivity()).inflate(R.layout.activity_help4, null);
        PopupWindow guideWindow = new PopupWindow(viewhelp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        guideWindow.setClippingEnabled(false);
        guideWindow.setBackgroundDrawable(new BitmapDrawable());
        guideWindow.setFocusable(true);
        guideWindow.setOutsideTouchable(true);
        guideWindow.showAtLocation(link, Gravity.BOTTOM, 0, 0);
        View helpRoot = viewhelp.findViewById(R.id.help_root);
        helpRoot.setOnClickListener(new CenterGuidePopupDismissClickListener(this, guideWindow));

    }
    /**
     * Receives the Boolean posted by DragStateListener: true when the top area is fully expanded,
     * false otherwise (ListScrollListener posts whether the list is at its top). While the current tab is loading or empty, dragging stays enabled whatever
     * the value, so the header can still be pulled. Otherwise both the tab's auto-load and the
     * drag touch follow the value.
     */
    public void onEvent(Boolean b){
                    // currentTabIndex follows the pager through CenterPageChangeListener, so this
                    // is the tab the user is on.
                    CenterListFragment fragment=tabPages.get(currentTabIndex);

                    if(fragment.getStateView().getViewState()==MultiStateView.ViewState.LOADING||fragment.getStateView().getViewState()==MultiStateView.ViewState.EMPTY) {
                        dragLayout.setDragEnabled(true);
                    }else{
                        fragment.setAutoLoad(b);
                        dragLayout.setDragEnabled(b);
                    }


    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistered only here, so the subscription lasts as long as the fragment itself, like the
     * cached rootView that outlives view re-creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //取消EventBus注册
        EventBus.getDefault().unregister(this);
    }

    // 刷新页面的登录状态
    private void refreshLoginState() {
        // Exactly one of the two panels is shown, and the same screen-view hit is sent either way.
        // Only the logged-in branch fetches profile data, so a logged-out visit leaves earlier
        // profile text in the hidden panel.
        if (MCBApplication.isLoggedIn()) {
            centerLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);
            tracker.set("&cd", "个人中心");
            tracker.send(MapBuilder.createAppView().build());
            loadUserInfo();
        } else {
            centerLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
            tracker.set("&cd", "个人中心");
            tracker.send(MapBuilder.createAppView().build());
        }
    }

    /**
     * Caches the bean in userInfo, which the follows, following, action and daily clicks need
     * before they can open. Name, title, signature, avatar and cover come from the bean; the six
     * counters come from the UserStatsManager singleton instead.
     */
    private void showUserInfo(BaseBean<UserInfoMsgBean> info) {
        Logger.logError("界面刷新个人数据");
        userInfo = info;
        userName.setText(userInfo.getVariables().getMember_username());
        userType.setText("头衔：" + userInfo.getVariables().getList().getGrouptitle());

        String sign = userInfo.getVariables().getList().getSignature();
        // Null and empty signatures both get the placeholder text.
        if (sign == null || sign.equals("")) {
            signText.setText("亲，您还没有个性签名呢～");
        } else {
            signText.setText(sign);
        }

        Uri iconUri = Uri.parse(userInfo.getVariables().getMember_avatar());

        String coverbg = userInfo.getVariables().getList().getCoverbg();

        Uri coverUri;
        if (coverbg == null || coverbg.equals("")) {
            coverUri = Uri.parse("res://cn.elnefen.mcbplus/" + R.mipmap.default_cover);
        } else {
            // After onSucc flags a new upload, any image Fresco cached under this URL is evicted
            // from memory and from the main disk cache before the URI is set, so the view fetches
            // it again instead of reusing the old bitmap. The flag is cleared so this happens once
            // per upload.
            if(coverChanged){
                SimpleCacheKey simpleCacheKey = new SimpleCacheKey(userInfo.getVariables().getList().getCoverbg());
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(userInfo.getVariables().getList().getCoverbg()));
                Fresco.getImagePipelineFactory().getMainDiskStorageCache().remove(simpleCacheKey);
                coverChanged=false;
            }
            Logger.logInfo("哈哈哈哈"+coverbg);
            coverUri = Uri.parse(coverbg);


        }
        userIcon.setImageURI(iconUri);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        coverImage.setImageURI(coverUri);

        followingNum.setText(UserStatsManager.getInstance().getFollowingCountText());
        followsNum.setText(UserStatsManager.getInstance().getFollowerCountText());
        favorNum.setText(UserStatsManager.getInstance().getFavoriteCountText());
        actionNum.setText(UserStatsManager.getInstance().getActivityCountText());
        blogNum.setText(UserStatsManager.getInstance().getBlogCountText());
        noticeNum.setText(UserStatsManager.getInstance().getAnnouncementCountText());

    }

    /**
     * Dispatches by comparing the clicked id with ids looked up by name, in order. The first match
     * wins and unmatched ids do nothing. Screens that need profile data return early while
     * userInfo is still null, that is, before the first successful load.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==ResourceIds.getViewId("about_layout")){
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        }else if(v.getId()==ResourceIds.getViewId("check_layout")){
            ToastUtil.show("检查版本");
            UpdatePresenter updatePresenter=new UpdatePresenter();
            updatePresenter.setView(this);
            updatePresenter.checkUpdate(getActivity());

        }else if(v.getId()==ResourceIds.getViewId("contact_layout")){
            startActivity(new Intent(getActivity(), ContactUsActivity.class));
        }else if(v.getId()==ResourceIds.getViewId("login_btn")){
            // When isClickAllowed returns false the tap launches nothing.
            if (LoginChecker.isClickAllowed()) {
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("splash", false);
                startActivityForResult(i, 1);
            }
        } else if (v.getId() == ResourceIds.getViewId("setting_go_btn")) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v.getId() == ResourceIds.getViewId("iv_user_icon")) {
            startActivity(new Intent(getActivity(), Myinformationactivity.class));
        } else if (v.getId() == ResourceIds.getViewId("follows_layout")) {
            // The profile variables travel as a Serializable extra under userinfo, together with
            // other set to false.
            if (userInfo == null) return;
            Intent i = new Intent(getActivity(), FollowsActivty.class);
            Bundle b = new Bundle();
            b.putSerializable("userinfo", userInfo.getVariables());
            b.putBoolean("other", false);
            i.putExtras(b);
            startActivity(i);
        } else if (v.getId() == ResourceIds.getViewId("following_layout")) {
            if (userInfo == null) return;
            Intent i = new Intent(getActivity(), FollowingActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("userinfo", userInfo.getVariables());
            b.putBoolean("other", false);
            i.putExtras(b);
            startActivity(i);
        } else if (v.getId() == ResourceIds.getViewId("ll_collection")) {
            startActivity(new Intent(getActivity(), CollectionActivity.class));
        } else if (v.getId() == ResourceIds.getViewId("ll_action")) {
            if (userInfo == null) return;
            Intent i = new Intent(getActivity(), ActionActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("userinfo", userInfo.getVariables());
            b.putBoolean("other", false);
            i.putExtras(b);
            startActivity(i);
        } else if (v.getId() == ResourceIds.getViewId("ll_daily")) {
            if (userInfo == null) return;
            Intent i = new Intent(getActivity(), DailyActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("userinfo", userInfo.getVariables());
            b.putBoolean("other", false);
            i.putExtras(b);
            // Unlike the sibling screens, this one is started for a result, with code 1.
            startActivityForResult(i, 1);
        } else if (v.getId() == ResourceIds.getViewId("ll_message")) {
            startActivity(new Intent(getActivity(), NoticeActivity.class));
        } else if (v.getId() == ResourceIds.getViewId("edit_starte_btn")) {
            // The analytics event is sent only when tracker is non-null; the launch happens either
            // way.
            if (tracker != null) {
                tracker.send(MapBuilder.createEvent("个人中心_post", "post_status", MCBApplication.getTrackingLabel(), null).build());
            }
            startActivityForResult(new Intent(getActivity(), ReleaseTalkActivity.class), 1);
            // The menu is showing when its buttons are tapped, so the toggle here closes it after
            // the launch.
            toggleTalkPopup();
        } else if (v.getId() == ResourceIds.getViewId("edit_daily_btn")) {
            if (tracker != null) {
                tracker.send(MapBuilder.createEvent("个人中心_post", "post_article", MCBApplication.getTrackingLabel(), null).build());
            }
            startActivityForResult(new Intent(getActivity(), ReleaseJournalActivity.class), 1);
            toggleTalkPopup();
        } else if (v.getId() == ResourceIds.getViewId("edit_select_btn")) {
            toggleTalkPopup();
        } else if (v.getId() == ResourceIds.getViewId("zoomeview")) {
            togglePhotoPopup();
        } else if (v.getId() == ResourceIds.getViewId("item_camera")) {
            //跳转到拍照的相机
            openCamera();
            // The photo sheet is showing when its rows are tapped, so the toggle closes it.
            togglePhotoPopup();
        } else if (v.getId() == ResourceIds.getViewId("item_photo")) {
            //跳转到相册
            openGallery();
            togglePhotoPopup();
        } else if (v.getId() == ResourceIds.getViewId("item_cancel")) {
            togglePhotoPopup();
        }
        else if (v.getId() == ResourceIds.getViewId("edit_sign_btn")) {
            // The trimmed text is passed as shown, which is the placeholder sentence when the user
            // has no signature.
            editSign(signText.getText().toString().trim());
        }
    }

    /**
     * Shows the menu under editSelectBtn, shifted right by half its layout-params width (a width
     * of 48 px gives 24 px), or closes it when it is already showing.
     */
    public void toggleTalkPopup() {
        if (!popupMenu.isShowing()) {
            popupMenu.showAsDropDown(editSelectBtn, editSelectBtn.getLayoutParams().width / 2, 0);
        } else {
            popupMenu.dismiss();
        }
    }

    /**
     * Opens the sheet at the bottom of rootView's window, or closes it if it is open.
     */
    public void togglePhotoPopup() {
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else {
            photoPopup.dismiss();
        }
    }


    /**
     * Prepares the fixed file outimage_bg.jpg in the external storage root, deleting any old one
     * first, and asks the camera to write there. cameraFile keeps it for the REQUEST_CAMERA
     * result. If no app handles the capture intent, nothing happens and cameraFile is unchanged. A
     * failed createNewFile is only printed and the launch still goes ahead.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 跳转到相机
        File dir = new File(Environment.getExternalStorageDirectory(), "outimage_bg.jpg");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                if (dir.exists()) {
                    dir.delete();
                }
                dir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            cameraFile = dir;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));
            // Starting through the activity for this fragment sends the result back to this
            // fragment's onActivityResult with code 2, REQUEST_CAMERA.
            getActivity().startActivityFromFragment(CenterFragment.this, intent, 2);
        }
    }

    /**
     * Launches the multi-image picker for REQUEST_ALBUM. The previous selection is passed as
     * default_list only when it is non-empty.
     */
    public void openGallery() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        getActivity().startActivityFromFragment(CenterFragment.this, intent, 1);
    }

    // 编辑个性签名
    public void editSign(String sendSign) {
        Intent intent = new Intent(getActivity(), MySignurtrue.class);
        intent.putExtra("send", sendSign);
        // Started from the activity with request code 8; MainActivity hands the result on to
        // this fragment's onActivityResult.
        getActivity().startActivityForResult(intent, 8);
    }



    // pagerindicator的页面切换监听
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Empty; the nested CenterPageChangeListener stores the index in currentTabIndex and then
     * calls this.
     */
    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    /************************** implements of CenterPresenter.PresenterUserInfoCallback *****************************/

    @Override
    public void onGetUserInfoSucc(BaseBean<UserInfoMsgBean> result) {
        showUserInfo(result);
    }

    /**
     * A failed load leaves the screen and userInfo as they were.
     */
    @Override
    public void onGetUserInfoFailed(String message) {

    }

    /**
     * The checks are independent, so one result can match more than one branch. Album: the first
     * picked path becomes cameraFile and is cropped. Camera: success crops the prepared file, and
     * any other result deletes it. Crop: the crop output becomes the only selected path, and
     * MSG_PHOTO_SELECTED is queued so the upload runs from the handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == getActivity().RESULT_OK) {
            Logger.logError("相册返回");
            selectedPaths.clear();
            // The picker's select_result list replaces any earlier selection; only index 0 is used
            // after this.
            selectedPaths.addAll(data.getStringArrayListExtra("select_result"));
            cameraFile = new File(selectedPaths.get(0));
            //相册返回照片后，对照片进行裁剪
            cropPhoto(cameraFile);         }
        if (requestCode == REQUEST_CAMERA) {
            Logger.logError("拍照返回");
            if (resultCode == getActivity().RESULT_OK) {
                if (cameraFile != null) {
                    cropPhoto(cameraFile);
                }
            } else {
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
            }

        }
        if (requestCode == REQUEST_CROP && resultCode == getActivity().RESULT_OK) {
            selectedPaths.clear();
            // At this point cameraFile is the crop output created by cropPhoto, not the source
            // photo.
            selectedPaths.add(cameraFile.getAbsolutePath());
            Logger.logError(String.valueOf(selectedPaths.size()));
            Message msg = new Message();
            msg.what = MSG_PHOTO_SELECTED;
            handler.sendMessage(msg);
        }
        // Result code 1 is checked for every request. It differs from RESULT_OK (-1) and
        // RESULT_CANCELED (0). It queues a reload of the current tab and also reloads both tabs
        // directly.
        if(resultCode==1){
            Logger.logInfo("需要刷新个人中心了");
            Message msg = new Message();
            msg.what = MSG_REFRESH_REQUIRED;
            handler.sendMessage(msg);

            tabPages.get(0).loadData();
            tabPages.get(1).loadData();

        }
        // Code 8 is the signature editor started in editSign. The returned mresult text replaces
        // the shown signature unless it is empty.
        if (requestCode == 8 && resultCode == getActivity().
                RESULT_OK) {
            String result = data.getStringExtra("mresult");
            if (!result.isEmpty() && !result.equals(""))
                signText.setText(result);
        }

    }

    /**
     * 裁剪图片功能
     */
    private void cropPhoto(File file) {
        // The source image is first copied into the cache through ImageUtils, and that copy
        // becomes the single selected path and the crop input.
        String path = ImageUtils.saveImageToCache(file.getAbsolutePath());
        selectedPaths.clear();
        selectedPaths.add(path);

        File inDir = new File(path);
        //重新定义一个路径，用来存储切割过的照片
        cameraFile = null;
        // The output name is a random int from 0 to 9,999,999 followed by outimage.jpg (4821 gives
        // 4821outimage.jpg), so successive crops usually get different files in the external
        // storage root.
        Random rd = new Random();
        cameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), rd.nextInt(1000 * 10000) + "outimage.jpg");
        if (cameraFile != null && cameraFile.exists()) {
            cameraFile.delete();
        }
        try {
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //得到图片，图片的路径selectedPaths
        StorageUtils.changePermission(path, "777");
        // Uses the system crop action on the cached copy, with scale on and output pointing at the
        // new file. The result returns as REQUEST_CROP, and cameraFile must still point at that
        // output when it does.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(inDir), "image/*");
        intent.putExtra("scale", true);
        Uri uri = Uri.fromFile(cameraFile);
        intent.putExtra("output", uri);

        getActivity().startActivityFromFragment(CenterFragment.this, intent, REQUEST_CROP);
    }

    /**
     * Does nothing when the selection is empty or the first path cannot be decoded. Otherwise it
     * shows the local file at once and uploads it through the AvatarUploader singleton. Success,
     * failure and finish come back to onSucc, onFailed and onFinish.
     */
    final void uploadCover() {
        if (!selectedPaths.isEmpty()) {
            // 上传的图片
            Bitmap bitmap = null;
            try {
                bitmap = BitmapLoader.loadBitmap(selectedPaths.get(0));
            } catch (IOException e) {
                e.printStackTrace();
            }
            //显示选择的照片
            if (null != bitmap) {
                Uri uri = Uri.parse("file://" + selectedPaths.get(0));
                coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                coverImage.setImageURI(uri);
                // 执行上传
                avatarUploader = AvatarUploader.getInstance();
                avatarUploader.setCallback(CenterFragment.this);
                avatarUploader.uploadAvatar(new File(selectedPaths.get(0)));
            }
        }
    }


    /**
     * Built from the package-level CenterMessageHandler class named in full. The messages sent
     * from onActivityResult and onRefreshFinished are queued on it.
     */
    Handler handler = new cn.elnefen.mcbplus.ui.center.CenterMessageHandler(this);

    @Override
    public void onRefreshFinished() {
        Logger.logInfo("下拉刷新成功-----");
        dragLayout.setRefreshing(false);
        Message msg = new Message();
        msg.what = MSG_PULL_REFRESH_DONE;
        handler.sendMessage(msg);
    }

    @Override
    public void onSucc(String result) {
        // The application context is used for each toast, so it does not depend on the activity
        // instance.
        Toast.makeText(getActivity().getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        Logger.logError(result);
        // Marks the cover as replaced so the next showUserInfo evicts the cached image before
        // showing it.
        coverChanged=true;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        Logger.logError(message);
    }

    @Override
    public void onFinish(String message) {
        Logger.logError(message);
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpToDate() {
        ToastUtil.show("已是最新版本");
    }


    /**
     * Holds a strong reference to the fragment and reads its package-private fields directly.
     */
    private static class CenterMessageHandler extends Handler {
        private CenterFragment centerFragment;

        private CenterMessageHandler(CenterFragment centerFragment) {
            this.centerFragment = centerFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // PHOTO_SELECTED starts uploadCover. PULL_REFRESH_DONE resets the label text, hides
            // the label and icon, and plays the push-out animation on both. REFRESH_REQUIRED
            // reloads the tab at currentTabIndex. Other codes are ignored.
            switch (msg.what) {
                case MSG_PHOTO_SELECTED:
                    centerFragment.uploadCover();
                    break;
                case MSG_PULL_REFRESH_DONE:
                    Animation nAnim = AnimationUtils.loadAnimation(centerFragment.getActivity(), R.anim.push_bottom_out);
                    centerFragment.refreshText.setText("松开刷新");
                    centerFragment.refreshText.setVisibility(View.GONE);
                    centerFragment.refreshIcon.setVisibility(View.GONE);
                    centerFragment.refreshText.startAnimation(nAnim);
                    centerFragment.refreshIcon.startAnimation(nAnim);
                    break;
                case MSG_REFRESH_REQUIRED:
                    centerFragment.tabPages.get(centerFragment.currentTabIndex).loadData();
                    break;
            }
        }

    }

    /**
     * Closes the guide window it was given, but only if that window is still showing.
     */
    private static class CenterGuidePopupDismissClickListener implements View.OnClickListener {

        private CenterFragment centerFragment;
        private PopupWindow popupWindow;

        public CenterGuidePopupDismissClickListener(CenterFragment centerFragment, PopupWindow popupWindow) {
            this.centerFragment = centerFragment;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


    /**
     * Dismiss listener for the post menu; the empty onDismiss means closing it has no side effect.
     */
    private static class FirstPopupDismissListener implements PopupWindow.OnDismissListener {
        CenterFragment centerFragment;

        private FirstPopupDismissListener(CenterFragment centerFragment) {
            this.centerFragment = centerFragment;
        }

        @Override
        public void onDismiss() {
        }
    }

    /**
     * Dismiss listener for the photo sheet; onDismiss is likewise empty.
     */
    private static class SecondPopupDismissListener implements PopupWindow.OnDismissListener {
        CenterFragment centerFragment;

        private SecondPopupDismissListener(CenterFragment centerFragment) {
            this.centerFragment = centerFragment;
        }

        @Override
        public void onDismiss() {
        }
    }
    /**
     * Records the selected page in currentTabIndex before forwarding to the fragment's own
     * onPageSelected, so onEvent and the refresh message act on the visible tab.
     */
    private static class CenterPageChangeListener implements
            ViewPager.OnPageChangeListener {
        CenterFragment centerFragment;

        private CenterPageChangeListener(CenterFragment centerFragment) {
            this.centerFragment = centerFragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            centerFragment.currentTabIndex = position;
            centerFragment.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    /**
     * Turns the DragTopLayout state into an EventBus Boolean that onEvent consumes: true only for
     * EXPANDED, false for every other state. The post is queued on linkView and so runs later on
     * the UI thread. With no linkView, nothing is posted.
     */
    private static class DragStateListener implements DragTopLayout.StateListener {
        CenterFragment centerFragment;

        @Override
        public void onStateChanged(final DragTopLayout.DragState itemState) {
            if(centerFragment.linkView!=null){
                centerFragment.linkView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(itemState==DragTopLayout.DragState.EXPANDED){

                            EventBus.getDefault().post(true);
                        }
                        else{
                            EventBus.getDefault().post(false);
                        }
                    }
                });


            }

        }

        private DragStateListener(CenterFragment centerFragment) {

            this.centerFragment = centerFragment;
        }
    }
}
