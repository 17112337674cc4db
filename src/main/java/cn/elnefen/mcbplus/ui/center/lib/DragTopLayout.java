/*
 * Stacks a top view and a content view and lets ViewDragHelper drag only the content vertically.
 * contentTop is the shared state: the drag callback writes it, onLayout places the content at it,
 * and ratio and updateState read it. Listeners get the drag ratio on every move and each state
 * change. On release the content settles either at the expanded rest or at the collapse height. A
 * release past REFRESH_RATIO sets refreshing and calls onRelease once; the caller must call
 * setRefreshing(false) before onRelease can fire again. Touches are handled only while dragEnabled
 * is true.
 */
package cn.elnefen.mcbplus.ui.center.lib;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a top view (first child) and a content view (second child). The content is dragged up to
 * cover the top view down to the collapse height, and down past the top view's height to ask for
 * a refresh: the listener gets the drag ratio contentTop / topViewHeight (1 = resting, more =
 * pulled further), and onRelease when the content is let go past REFRESH_RATIO.
 */
public class DragTopLayout extends FrameLayout {

    public enum DragState {
        EXPANDED, COLLAPSED, SLIDING
    }

    public interface DragListener {
        void onStateChanged(DragState state);

        void onDrag(float ratio);

        void onRelease();
    }

    /** Told of each new state, as DragListener is. */
    public interface StateListener {
        void onStateChanged(DragState state);
    }

    /**
     * With topViewHeight 200 and no padding, the content must be released below y = 300 to trigger
     * onRelease.
     */
    private static final float REFRESH_RATIO = 1.5f;

    private final ViewDragHelper dragHelper;
    private View topView;
    private View contentView;
    private int topViewHeight;
    /**
     * -1 means "not laid out yet". The first onLayout rests the content just below the top view.
     * Later layouts keep the dragged position, so a relayout does not snap the content back.
     */
    private int contentTop = -1;
    /**
     * Also subtracted from the content's measured height. This way the collapsed content, whose
     * top sits at the collapse height, still reaches the bottom edge.
     */
    private int collapseHeight;
    private boolean dragEnabled = true;
    /**
     * Set by onViewReleased and cleared only through setRefreshing(false). While it is true,
     * further pulls past REFRESH_RATIO do not call onRelease.
     */
    private boolean refreshing;
    private DragState state = DragState.EXPANDED;
    private DragListener dragListener;
    private StateListener stateListener;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /** How much of the top view stays shown when collapsed. */
    public void setCollapseHeight(int height) {
        collapseHeight = height;
        requestLayout();
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /** Dragging is allowed only while the content list is at its top. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fails at inflation if there are fewer than two children, so topView and contentView are
        // set before any layout.
        if (getChildCount() < 2) {
            throw new IllegalStateException("DragTopLayout needs a top view and a content view");
        }
        topView = getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured height of 1000, no padding and a collapse height of 100 give the
        // content an exact height of 900. The width comes from the content's measure in
        // super.onMeasure.
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - collapseHeight;
        if (contentView != null && contentHeight > 0) {
            contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places every child; the content is then moved to contentTop, which
        // overrides FrameLayout's position for it.
        super.onLayout(changed, left, top, right, bottom);
        if (topView == null) {
            return;
        }
        // Refreshed on each layout; ratio, updateState and the drag range all read it.
        topViewHeight = topView.getMeasuredHeight();
        if (contentTop < 0) {
            contentTop = getPaddingTop() + topViewHeight;
        }
        contentView.layout(contentView.getLeft(), contentTop, contentView.getRight(),
                contentTop + contentView.getMeasuredHeight());
    }

    private float ratio() {
        // For example, contentTop 300, paddingTop 0 and topViewHeight 200 give 1.5. A zero height
        // returns 1 rather than dividing by zero.
        return topViewHeight == 0 ? 1f : (float) (contentTop - getPaddingTop()) / topViewHeight;
    }

    private void updateState() {
        DragState newState;
        // Collapsed is tested first, and the listeners hear only actual changes, not every move.
        if (contentTop <= getPaddingTop() + collapseHeight) {
            newState = DragState.COLLAPSED;
        } else if (contentTop >= getPaddingTop() + topViewHeight) {
            newState = DragState.EXPANDED;
        } else {
            newState = DragState.SLIDING;
        }
        if (newState != state) {
            state = newState;
            if (dragListener != null) {
                dragListener.onStateChanged(newState);
            }
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation that settleCapturedViewAt started, one frame at a time,
        // until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled || contentView == null) {
            return false;
        }
        try {
            // An IllegalArgumentException from the helper is treated as "don't intercept", so the
            // child keeps the event.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled || contentView == null) {
            return super.onTouchEvent(event);
        }
        // Returns true so the rest of the gesture keeps arriving here.
        dragHelper.processTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content is captured; the top view never moves.
            return child == contentView;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range lets the helper start vertical drags on the content.
            return topViewHeight;
        }

        /**
         * For example, with paddingTop 0 and collapseHeight 100, a drag to top 40 is held at 100.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Above: no higher than the collapse height; below: free, for the refresh pull.
            return Math.max(top, getPaddingTop() + collapseHeight);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Storing the new top lets the next onLayout keep the content where it was dragged.
            contentTop = top;
            updateState();
            if (dragListener != null) {
                dragListener.onDrag(ratio());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Tested before settling, so it is the release position that counts, not where the
            // content comes to rest.
            if (ratio() > REFRESH_RATIO && !refreshing) {
                refreshing = true;
                if (dragListener != null) {
                    dragListener.onRelease();
                }
            }
            int settleTop;
            // A downward fling, or a release below half the top view's height, settles at the
            // expanded rest; otherwise the content collapses. For example, with a height of 200, a
            // release at 120 with an upward fling still expands, since 120 > 100. A pull past the
            // rest also settles back to the rest.
            if (yvel > 0 || contentTop > getPaddingTop() + topViewHeight / 2) {
                settleTop = getPaddingTop() + topViewHeight;
            } else {
                settleTop = getPaddingTop() + collapseHeight;
            }
            // A true result means the animation has to run, and computeScroll carries it on.
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), settleTop)) {
                ViewCompat.postInvalidateOnAnimation(DragTopLayout.this);
            }
        }
    }
}
