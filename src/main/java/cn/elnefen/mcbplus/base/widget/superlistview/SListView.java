/*
 * ListView with pull-to-refresh and load-more. onTouchEvent turns drags into header height or
 * footer pull distance; when the finger lifts, it may start a refresh or load-more that calls the
 * SListViewListener. The owner ends these with stopRefresh and stopLoadMore. The view registers
 * itself as its own scroll listener to track totalItemCount and forwards scroll events to the
 * caller's listener. Finger direction beyond a small slop is reported once per change to the
 * action-bar and move-bottom listeners. Load-more stays off until setPullLoadEnable(true) is
 * called.
 */
package cn.elnefen.mcbplus.base.widget.superlistview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.util.TimeUtils;

/**
 * ListView with a pull-to-refresh header (hint and last refresh time) and a load-more footer
 * (pull up at the bottom, or tap it). It also reports the finger's scroll direction to an
 * ActionBarListener and an OnMoveBottomListener.
 */
public class SListView extends ListView implements AbsListView.OnScrollListener {

    /** Refresh and load-more requests. */
    public interface SListViewListener {
        /**
         * Called when a refresh starts. The header stays open until stopRefresh is called.
         */
        void onRefresh();

        /**
         * Called when load-more starts. Until stopLoadMore is called, the loading flag blocks any
         * further load.
         */
        void onLoadMore();
    }

    /** Finger moving up (content going down) hides the action bar; moving down shows it. */
    public interface ActionBarListener {
        void onActionBarShow();

        void onActionBarHide();
    }

    /** Same directions as ActionBarListener: initViews when moving on, onReloadRequired when going back. */
    public interface OnMoveBottomListener {
        void initViews();

        void onReloadRequired();
    }

    /**
     * Drag distance is divided by this ratio, so the header grows about 1 px per 1.8 px of finger
     * movement.
     */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * Footer pull, in pixels, beyond which releasing the finger starts a load-more.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Movement in pixels that must be exceeded before any direction is reported.
     */
    private static final int TOUCH_SLOP = 10;

    /**
     * The caller's listener; onScroll and onScrollStateChanged are forwarded to it.
     */
    private OnScrollListener scrollListener;
    private SListViewListener listViewListener;
    private ActionBarListener actionBarListener;
    private OnMoveBottomListener moveBottomListener;

    private View headerView;
    private View headerContent;
    private TextView headerHint;
    private TextView headerTime;
    private View headerTimeLayout;
    /**
     * Full height of the header content from its layout. Releasing past this height starts a
     * refresh.
     */
    private int headerHeight;
    /**
     * Height currently shown; setHeaderVisibleHeight keeps it at 0 or above.
     */
    private int headerVisibleHeight;
    private boolean pullRefreshEnable = true;
    private boolean refreshing = false;

    private View footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;
    /**
     * Makes sure the footer is added only once, however often setAdapter runs.
     */
    private boolean footerReady = false;
    private boolean pullLoadEnable = false;
    private boolean loading = false;
    /**
     * How far the user has pulled up at the bottom, in scaled pixels. It is reset to 0 on release.
     */
    private int footerPull;

    /**
     * -1 means no touch in progress, so the next event starts from its own Y.
     */
    private float lastY = -1;
    /**
     * The Y at which the last direction was measured, compared against TOUCH_SLOP.
     */
    private float directionY;
    /**
     * -1 for up, 1 for down, and 0 when nothing has been reported since the last release.
     */
    private int direction;
    private int totalItemCount;

    public SListView(Context context) {
        super(context);
        init(context);
    }

    public SListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Calls the parent directly, because this class's override only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.slistview_header, null);
        headerContent = headerView.findViewById(R.id.slistview_header_content);
        headerHint = (TextView) headerView.findViewById(R.id.slistview_header_hint_textview);
        headerTime = (TextView) headerView.findViewById(R.id.slistview_header_time);
        headerTimeLayout = headerView.findViewById(R.id.slistview_header_time_ll);
        // Read from the layout params before the header is collapsed to 0 on the next line.
        headerHeight = headerContent.getLayoutParams().height;
        setHeaderVisibleHeight(0);
        addHeaderView(headerView);

        footerView = inflater.inflate(R.layout.slistview_footer, null);
        footerContent = footerView.findViewById(R.id.slistview_footer_content);
        footerProgress = footerView.findViewById(R.id.slistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.slistview_footer_hint_textview);
        // Hidden until setPullLoadEnable(true) is called.
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The load-more footer goes in once, after any footer the caller added.
        if (!footerReady) {
            footerReady = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            footerContent.setVisibility(View.GONE);
            footerContent.setOnClickListener(null);
        } else {
            // Enabling clears any pending loading flag, so the footer can start a load again.
            loading = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterLoading(false);
            footerContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        // Does nothing when no refresh is running, so extra calls change nothing.
        if (refreshing) {
            refreshing = false;
            headerHint.setText(R.string.slistview_header_hint_normal);
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            setFooterLoading(false);
        }
    }

    /** Sets the header's last refresh time from Unix seconds, shown relative to now (e.g. 5分钟前). */
    public void setsetRefreshTimeData(String time) {
        // A null or empty time clears the text instead of being formatted.
        headerTime.setText(TextUtils.isEmpty(time) ? "" : TimeUtils.formatRelativeTime(time));
    }

    public void setIsShowHeaderTimeView(boolean show) {
        headerTimeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSListViewListener(SListViewListener l) {
        listViewListener = l;
    }

    public void setOnActionBarAnimator(ActionBarListener l) {
        actionBarListener = l;
    }

    public void setsListView_onMoveBottomListener(OnMoveBottomListener l) {
        moveBottomListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stores the caller's listener, because the list itself must stay registered to track
        // totalItemCount.
        scrollListener = l;
    }

    private void setHeaderVisibleHeight(int height) {
        // Negative heights, for example from dragging back up, are clamped to 0.
        headerVisibleHeight = Math.max(height, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        lp.height = headerVisibleHeight;
        headerContent.setLayoutParams(lp);
    }

    private void setFooterLoading(boolean isLoading) {
        footerProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        footerHint.setText(isLoading ? R.string.slistview_footer_hint_loading : R.string.slistview_footer_hint_normal);
    }

    private void startRefresh() {
        refreshing = true;
        headerHint.setText(R.string.slistview_header_hint_loading);
        setHeaderVisibleHeight(headerHeight);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignored while a load is running or load-more is off, so a tap and a pull cannot start
        // two loads.
        if (loading || !pullLoadEnable) {
            return;
        }
        loading = true;
        setFooterLoading(true);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a release, or one that arrives without ACTION_DOWN, starts from
        // its own Y.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                directionY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                reportDirection(lastY);
                // The header tracks a drag only at the top of the list, when it is already open or
                // the finger moves down. For example, a 90 px move adds 50 px of height.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerVisibleHeight > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight(headerVisibleHeight + (int) (deltaY / OFFSET_RATIO));
                    headerHint.setText(headerVisibleHeight > headerHeight
                            ? R.string.slistview_header_hint_ready : R.string.slistview_header_hint_normal);
                    // Keeps the list pinned to its first row while the header grows.
                    setSelection(0);
                } else if (pullLoadEnable && !loading && getLastVisiblePosition() == totalItemCount - 1
                        && (footerPull > 0 || deltaY < 0)) {
                    // Upward moves (negative deltaY) add to footerPull. For example, a -100 px
                    // move adds 55, which passes the threshold of 50.
                    footerPull = Math.max(footerPull - (int) (deltaY / OFFSET_RATIO), 0);
                    footerHint.setText(footerPull > PULL_LOAD_MORE_DELTA
                            ? R.string.slistview_footer_hint_ready : R.string.slistview_footer_hint_normal);
                }
                break;
            // Any other action, including UP and CANCEL, ends the gesture and resets direction
            // tracking.
            default:
                lastY = -1;
                direction = 0;
                if (getFirstVisiblePosition() == 0 && !refreshing) {
                    // Releasing past full height starts a refresh, which holds the header at
                    // headerHeight; otherwise the header collapses.
                    if (pullRefreshEnable && headerVisibleHeight > headerHeight) {
                        startRefresh();
                    } else {
                        headerHint.setText(R.string.slistview_header_hint_normal);
                        setHeaderVisibleHeight(0);
                    }
                }
                if (footerPull > 0) {
                    if (footerPull > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    } else if (!loading) {
                        // Restores the normal footer hint after a short pull that did not start a
                        // load.
                        setFooterLoading(false);
                    }
                    footerPull = 0;
                }
                break;
        }
        // The parent still handles every event, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    /** Tells the listeners once per change of the finger's direction. */
    private void reportDirection(float y) {
        float delta = y - directionY;
        // Moves within 10 px of the reference point are ignored and leave that point unchanged.
        if (Math.abs(delta) <= TOUCH_SLOP) {
            return;
        }
        directionY = y;
        // A negative delta means the finger is moving up the screen.
        int newDirection = delta < 0 ? -1 : 1;
        // Only a change of direction notifies the listeners, so a long swipe calls them once.
        if (newDirection == direction) {
            return;
        }
        direction = newDirection;
        if (newDirection < 0) {
            if (actionBarListener != null) {
                actionBarListener.onActionBarHide();
            }
            if (moveBottomListener != null) {
                moveBottomListener.initViews();
            }
        } else {
            if (actionBarListener != null) {
                actionBarListener.onActionBarShow();
            }
            if (moveBottomListener != null) {
                moveBottomListener.onReloadRequired();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onTouchEvent uses this to tell when the last row, which is the footer, is visible.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
