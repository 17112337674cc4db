package cn.elnefen.mcbplus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.FavoriteManager;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.LoginActivity;

/**
 * Base of the ListView detail screens (vote, writing and tryout copies): a title bar with the
 * author, favourite and share controls, a state view around the content list with a header and a
 * footer, the join button and the comment bar (commentLayout) whose send button calls sendComment. Subclasses read their extras in
 * initData, build their views in initBaseView/initListeners, give the adapter in createAdapter and
 * start loading in initExtras; loadData reloads (the error view's retry).
 */
public abstract class ContentBaseActivity extends BaseActivity implements View.OnClickListener {

    public Tracker trackerPrimary;
    public Tracker trackerSecondary;

    protected AuthorDetailBean authorDetail;

    protected MultiStateView stateView;
    protected SListView contentList;
    protected View headerView;
    protected View footerView;
    protected View commentLayout;
    protected View favorLayout;
    protected View shareLayout;
    protected View joinFrame;
    protected View userInfoLayout;
    protected SimpleDraweeView userAvatar;
    protected TextView userNameText;
    protected TextView titleText;
    protected EditText commentEdit;

    public String pageCategory;
    protected String pageTitle;
    protected int pageNumber;
    protected SparseArray sparseData = new SparseArray();
    protected ArrayList<String> stringList = new ArrayList<String>();

    /** The favourite's id while this page is a favourite, else null. */
    String currentId;
    private CollectionSubmitBean collectionBean;
    private final FavoriteManager favoriteManager = new FavoriteManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclass hooks run only after super.onCreate returns: first createAdapter, then
        // initExtras, which starts loading.
        super.onCreate(savedInstanceState);
        createAdapter();
        initExtras();
    }

    @Override
    protected void init() {
        trackerPrimary = AnalyticsModule.getAnalyticsHelper(this);
        easyTracker = trackerPrimary;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_content_base);
        stateView = (MultiStateView) findViewById(R.id.content_state_view);
        contentList = (SListView) findViewById(R.id.content_list);
        // Detail screens do not reload by pulling; reloading goes through the error view's retry
        // button.
        contentList.setPullRefreshEnable(false);
        titleText = (TextView) findViewById(R.id.content_title);
        titleText.setText(getTitleText());
        userInfoLayout = findViewById(R.id.content_user_info_ll);
        userAvatar = (SimpleDraweeView) findViewById(R.id.content_user_avatar);
        userNameText = (TextView) findViewById(R.id.content_user_name);
        commentLayout = findViewById(R.id.content_comment_input);
        favorLayout = findViewById(R.id.content_favor_btn);
        shareLayout = findViewById(R.id.content_share_btn);
        joinFrame = findViewById(R.id.content_join_fl);
        commentEdit = (EditText) findViewById(R.id.content_comment_edit);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against contentList without attaching, so the roots get the list's layout
        // params but are not in the list yet.
        headerView = inflater.inflate(R.layout.blog_header, contentList, false);
        footerView = inflater.inflate(R.layout.content_base_footer, contentList, false);

        findViewById(R.id.content_back).setOnClickListener(this);
        findViewById(R.id.retry).setOnClickListener(this);
        findViewById(R.id.content_comment_send).setOnClickListener(this);
        favorLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        contentList.setOnTouchListener(new ActivityTouchListener(this));
        // The list shows as loading until another state is set; nothing in this class switches it
        // away from LOADING.
        stateView.setViewState(MultiStateView.ViewState.LOADING);

        // The hooks run last, so every field found above is already set when they read it.
        initBaseView();
        initListeners();
    }

    protected void initBaseView() {
    }

    protected void initListeners() {
    }

    protected abstract void initExtras();

    protected abstract BaseAdapter createAdapter();

    protected abstract void loadData();

    protected abstract ShareBean getShareBean();

    protected String getTitleText() {
        return "";
    }

    protected void sendComment(String content) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.content_back) {
            finish();
        } else if (id == R.id.retry) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            loadData();
        } else if (id == R.id.content_comment_send) {
            // Trimmed first, so an input of only spaces reaches sendComment as an empty string.
            sendComment(commentEdit.getText().toString().trim());
        } else if (id == R.id.content_favor_btn) {
            // Without a login the tap only opens the login screen with request code 1; the
            // favourite is left unchanged.
            if (!MCBApplication.isLoggedIn()) {
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
            } else if (currentId != null) {
                favoriteManager.removeFavorite(currentId, new CancelFavoriteCallback(this));
            } else {
                favoriteManager.addFavorite(collectionBean, new FavoriteResultCallback(this));
            }
        } else if (id == R.id.content_share_btn) {
            // getShareBean must not return null: its title and link are read directly and shared
            // as "title link" with one space between.
            ShareBean bean = getShareBean();
            UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
            shareService.setShareContent(bean.getTitle() + " " + bean.getLink());
            shareService.openShare(this, new ShareResultListener(this));
        }
    }

    /** Empties the comment input after a comment was sent. */
    public void clearCommentInput() {
        commentEdit.setText("");
    }

    /** The comment, favourite and share controls work only once the page's data is loaded. */
    protected void setActionsEnabled(boolean enabled) {
        commentLayout.setEnabled(enabled);
        favorLayout.setEnabled(enabled);
        shareLayout.setEnabled(enabled);
    }

    /** Shows whether this page is a favourite: favid is the favourite's id, empty or "0" when it is not one. */
    protected void updateFavorState(String favid) {
        // Examples: "12" marks a favourite; null, "" and "0" clear it and set currentId back to
        // null.
        boolean favored = favid != null && favid.length() > 0 && !"0".equals(favid);
        currentId = favored ? favid : null;
        // The selected state and the label change together; the cast on the next line needs
        // favorLayout to be a TextView in the layout.
        favorLayout.setSelected(favored);
        ((TextView) favorLayout).setText(favored ? "已收藏" : "收藏");
    }

    protected void setCollectionBean(CollectionSubmitBean bean) {
        collectionBean = bean;
    }

    /** Reports the page view, named by the subject, with the author as label. */
    protected void sendAnalytics(String subject, String authorName) {
        // Nothing is reported while there is no tracker. "&cd" sets the screen name, which stays
        // set on the tracker for later hits; "&el" is the label.
        if (trackerPrimary != null) {
            trackerPrimary.set("&cd", subject);
            trackerPrimary.send(MapBuilder.createAppView().set("&el", authorName).build());
        }
    }

    /** Gives a ListView inside a list row the full height of its rows. */
    protected void fixListViewHeight(ListView listView) {
        // Without an adapter the height is left as it is.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view. measure(0, 0) passes UNSPECIFIED for
            // both sides, so rows that wrap text by width may measure shorter than they draw.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        // getLayoutParams is null until the list has been added to a parent, so this must run
        // after that.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Example: three rows of 40 px with a 1 px divider give
        // 120 + 2 = 122 px; an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
