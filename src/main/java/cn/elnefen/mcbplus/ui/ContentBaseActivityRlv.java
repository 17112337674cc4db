package cn.elnefen.mcbplus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.FavoriteManager;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseStyleEntity;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.FinalStyleEntity;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.LoginActivity;

/**
 * Base of the RecyclerView detail screens (writing topic, tryout): the same title bar controls as
 * ContentBaseActivity around an XRecyclerView, the comment bar (commentLayout, send calls
 * sendComment), the join button that subclasses slide away in onScrollAway and back in
 * onScrollToTop, and the style map that
 * turns each text segment's format and style into its FinalStyleEntity. Subclasses prepare in
 * setupContent, build the list in setupData, read the intent and load in setupEvents; reloadData
 * reloads (the error view's retry).
 */
public abstract class ContentBaseActivityRlv extends BaseActivity implements View.OnClickListener {

    /**
     * Finds a signed integer or decimal inside a CSS-like value: "18px" gives "18", "-2.5em" gives
     * "-2.5".
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    public Tracker trackerPrimary;
    public Tracker trackerSecondary;
    public String pageCategory;

    protected AuthorDetailBean authorDetail;
    protected XRecyclerView recyclerView;
    protected MultiStateView multiStateView;
    protected View commentLayout;
    protected View favorLayout;
    protected View shareLayout;
    protected View joinLayout;
    protected View userInfoLayout;
    protected SimpleDraweeView userAvatar;
    protected TextView userNameText;
    protected EditText commentEdit;
    protected String authorId;
    protected String pageId;
    /** The favourite's id while this page is a favourite, else null. */
    String favoriteId;
    protected int pageIndex;
    /** Page format styles by format name (hdline, subtit, imdesc, bdtext, leadin). */
    protected Map<String, BaseStyleEntity> styleMap = new HashMap<String, BaseStyleEntity>();
    protected SparseArray itemSparseArray = new SparseArray();
    protected ArrayList<String> idList = new ArrayList<String>();

    private CollectionSubmitBean collectionBean;
    private final FavoriteManager favoriteManager = new FavoriteManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupData and setupEvents run after super.onCreate returns; setupContent runs from
        // initData.
        setupData();
        setupEvents();
    }

    @Override
    protected void init() {
        trackerPrimary = AnalyticsModule.getAnalyticsHelper(this);
        easyTracker = trackerPrimary;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_content_base_rlv);
        multiStateView = (MultiStateView) findViewById(R.id.content_state_view);
        recyclerView = (XRecyclerView) findViewById(R.id.content_recycler);
        userInfoLayout = findViewById(R.id.content_user_info_ll);
        userAvatar = (SimpleDraweeView) findViewById(R.id.content_user_avatar);
        userNameText = (TextView) findViewById(R.id.content_user_name);
        commentLayout = findViewById(R.id.content_comment_input);
        commentEdit = (EditText) findViewById(R.id.content_comment_edit);
        favorLayout = findViewById(R.id.content_favor_btn);
        shareLayout = findViewById(R.id.content_share_btn);
        joinLayout = findViewById(R.id.content_join_fl);

        findViewById(R.id.content_back).setOnClickListener(this);
        findViewById(R.id.retry).setOnClickListener(this);
        findViewById(R.id.content_comment_send).setOnClickListener(this);
        favorLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RlvRefreshListener(this));
        recyclerView.setOnTouchListener(new RlvTouchListener(this));
        // The list shows as loading until another state is set; nothing in this class switches it
        // away from LOADING.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    protected void initData() {
        setupContent();
    }

    protected abstract void setupContent();

    protected abstract void setupData();

    protected abstract void setupEvents();

    protected abstract void reloadData();

    protected abstract ShareBean getShareBean();

    protected void sendComment(String content) {
    }

    /** The list scrolls on (the join button may slide away). */
    public void onScrollAway() {
    }

    /** The list scrolls back (the join button may return). */
    public void onScrollToTop() {
    }

    /** Empties the comment input after a comment was sent. */
    public void clearCommentInput() {
        commentEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.content_back) {
            finish();
        } else if (id == R.id.retry) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            reloadData();
        } else if (id == R.id.content_comment_send) {
            // Trimmed first, so an input of only spaces reaches sendComment as an empty string.
            sendComment(commentEdit.getText().toString().trim());
        } else if (id == R.id.content_favor_btn) {
            if (!MCBApplication.isLoggedIn()) {
                // Without a login the tap only opens the login screen with request code 1; the
                // favourite is left unchanged.
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
            } else if (favoriteId != null) {
                favoriteManager.removeFavorite(favoriteId, new RlvCancelFavoriteCallback(this));
            } else {
                favoriteManager.addFavorite(collectionBean, new RlvFavoriteCallback(this));
            }
        } else if (id == R.id.content_share_btn) {
            // getShareBean must not return null: its title and link are read directly and shared
            // as "title link".
            ShareBean bean = getShareBean();
            UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
            shareService.setShareContent(bean.getTitle() + " " + bean.getLink());
            shareService.openShare(this, new RlvShareListener(this));
        }
    }

    /** The favourite and share controls work only once the page's data is loaded. */
    protected void setActionsEnabled(boolean enabled) {
        commentLayout.setEnabled(enabled);
        favorLayout.setEnabled(enabled);
        shareLayout.setEnabled(enabled);
    }

    /** Shows whether this page is a favourite: favid is the favourite's id, empty or "0" when it is not one. */
    protected void applyFavorState(String favid) {
        // Examples: "12" marks a favourite; null, "" and "0" clear it and set favoriteId back to
        // null.
        boolean favored = favid != null && favid.length() > 0 && !"0".equals(favid);
        favoriteId = favored ? favid : null;
        favorLayout.setSelected(favored);
        ((TextView) favorLayout).setText(favored ? "已收藏" : "收藏");
    }

    protected void setCollectionBean(CollectionSubmitBean bean) {
        collectionBean = bean;
    }

    /** Reports the page view, named by the subject, with the author as label. */
    protected void setTrackingDimensions(String subject, String authorName) {
        // pageCategory is updated even when there is no tracker to report to.
        pageCategory = subject;
        if (trackerPrimary != null) {
            trackerPrimary.set("&cd", subject);
            trackerPrimary.send(MapBuilder.createAppView().set("&el", authorName).build());
        }
    }

    /** The style a segment gets when neither it nor the page format says otherwise. */
    protected BaseStyleEntity createDefaultStyle() {
        // Every size is a px string; number() reads these as 16, 24, 8 and 8.
        BaseStyleEntity style = new BaseStyleEntity();
        style.setFontSize("16px");
        style.setLineHeight("24px");
        style.setColor("#2f2f2f");
        style.setPaddingTop("8px");
        style.setPaddingBottom("8px");
        style.setFontStyle("normal");
        style.setTextAlign("left");
        return style;
    }

    /**
     * Each value comes from the segment's own style, else from the page format named by format
     * (styleMap), else from the default style.
     */
    protected FinalStyleEntity buildFinalStyle(String format, BaseStyleEntity defaultStyle, BaseStyleEntity style) {
        // A null format, or one missing from styleMap, leaves only the segment's own style and the
        // default.
        BaseStyleEntity formatStyle = format == null ? null : styleMap.get(format);
        // Priority for every property: segment, then page format, then default; a value counts
        // only when it is non-empty.
        BaseStyleEntity[] order = {style, formatStyle, defaultStyle};
        FinalStyleEntity result = new FinalStyleEntity();
        result.setColor(pick(order, 0));
        // The chosen text may hold no number; the default style's number is used then. Example:
        // segment size "large" and format "20px": "large" wins the pick but has no number, so with
        // createDefaultStyle the size is 16.
        result.setFontSize(number(pick(order, 1), pick(new BaseStyleEntity[]{defaultStyle}, 1)));
        result.setLineHeight(number(pick(order, 2), pick(new BaseStyleEntity[]{defaultStyle}, 2)));
        result.setPaddingTop(number(pick(order, 3), pick(new BaseStyleEntity[]{defaultStyle}, 3)));
        result.setPaddingBottom(number(pick(order, 4), pick(new BaseStyleEntity[]{defaultStyle}, 4)));
        String fontStyle = pick(order, 5);
        // Font style codes: bold 1, underline 2, italic 3; normal, any other value or none gives
        // 0.
        result.setFontStyle("bold".equals(fontStyle) ? 1 : "underline".equals(fontStyle) ? 2 : "italic".equals(fontStyle) ? 3 : 0);
        // Only "center" gives 1; "left", "right" and a missing value all give 0.
        result.setTextAlign("center".equals(pick(order, 6)) ? 1 : 0);
        // The corner flag comes only from the segment or its format; the default style is never
        // asked.
        result.setShowCorner((style != null && style.isShowCorner()) || (formatStyle != null && formatStyle.isShowCorner()));
        return result;
    }

    /** The first non-empty value of property index (colour, size, line height, paddings, font style, align). */
    private static String pick(BaseStyleEntity[] styles, int index) {
        // Null styles are skipped, so callers may pass a missing segment or format style.
        for (BaseStyleEntity s : styles) {
            if (s == null) {
                continue;
            }
            // Index order: 0 colour, 1 font size, 2 line height, 3 padding top, 4 padding bottom,
            // 5 font style, 6 text align. Any other index throws ArrayIndexOutOfBoundsException.
            String[] values = {s.getColor(), s.getFontSize(), s.getLineHeight(), s.getPaddingTop(),
                    s.getPaddingBottom(), s.getFontStyle(), s.getTextAlign()};
            if (values[index] != null && values[index].length() > 0) {
                return values[index];
            }
        }
        // Null when every style is null or leaves this property empty.
        return null;
    }

    /** The number in a value such as "18px"; the fallback's number when there is none. */
    private static int number(String value, String fallback) {
        Matcher m = NUMBER.matcher(value == null ? "" : value);
        if (m.find()) {
            // The cast drops the fraction toward zero ("13.9px" gives 13, "-2.5" gives -2) and
            // clamps values out of int range to Integer.MAX_VALUE or MIN_VALUE.
            return (int) Float.parseFloat(m.group());
        }
        // The fallback is tried once, with no further fallback, so when neither holds a number the
        // result is 0.
        return fallback == null ? 0 : number(fallback, null);
    }

    /** Gives a ListView inside a list row the full height of its rows. */
    protected void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with a 1 px divider give 122 px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
