/*
 * Lets the user drag the last child along the current edge's axis, through a ViewDragHelper, to
 * reveal the bottom view stored for that edge, then snaps it open or shut on release. Touch goes
 * to the helper only when that bottom view exists; its callback clamps the surface between 0 and
 * openOffset, re-places the bottom view and feeds dispatchSwipeEvent, which turns positions into
 * start, update, open and close calls. The opened flag is the state that survives layout: onLayout
 * re-applies the open offset, places the bottom view, then runs the SwipeLayoutCallbacks.
 */
package cn.elnefen.mcbplus.base.widget.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * FrameLayout whose last child (the surface) is dragged sideways to uncover a bottom view added
 * with addDrag. Tells SwipeListeners about opening and closing, and asks its
 * SwipeLayoutCallbacks to restore the row's state on every layout.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Side the bottom view is revealed from; Right and Bottom move the surface toward negative
     * coordinates, Left and Top toward positive.
     */
    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    /**
     * LayDown keeps the bottom view fixed at its edge under the surface; PullOut keeps it flush
     * against the surface so it slides in with it.
     */
    public enum ShowMode {
        LayDown, PullOut
    }

    /** Called from onLayout so that a recycled row shows its own open state. */
    public interface SwipeLayoutCallback {
        void restoreSwipeState(SwipeLayout layout);
    }

    private enum Status {
        Open, Close, Middle
    }

    private final ViewDragHelper dragHelper;
    /**
     * One bottom view per edge; only the one for currentEdge is laid out or dragged.
     */
    private final Map<DragEdge, View> dragEdges = new EnumMap<DragEdge, View>(DragEdge.class);
    /**
     * Right until addDrag is called; each addDrag call moves it to that call's edge.
     */
    private DragEdge currentEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private final List<SwipeLayoutCallback> layoutCallbacks = new ArrayList<SwipeLayoutCallback>();
    /**
     * State re-applied in onLayout; set only by open and close, including the snap after a
     * release.
     */
    private boolean opened;
    /**
     * Moves dispatched since the last full open or close; 1 means the current move starts a new
     * swipe.
     */
    private int eventCounter;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Replaces any view already stored for that edge and makes the edge current; the view is only
     * recorded, not added as a child.
     */
    public void addDrag(DragEdge edge, View bottomView) {
        dragEdges.put(edge, bottomView);
        currentEdge = edge;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        // The bottom view's place depends on the mode, so a layout pass is needed to move it.
        requestLayout();
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void addSwipeLayoutCallback(SwipeLayoutCallback c) {
        layoutCallbacks.add(c);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getCurrentBottomView() {
        return dragEdges.get(currentEdge);
    }

    private int getDragDistance() {
        View bottom = getCurrentBottomView();
        if (bottom == null) {
            return 0;
        }
        // Uses measured size, so the distance is 0 before the first measure pass as well as when
        // no bottom view is set.
        return currentEdge == DragEdge.Left || currentEdge == DragEdge.Right
                ? bottom.getMeasuredWidth() : bottom.getMeasuredHeight();
    }

    /** Where the surface's left/top sits when fully open. */
    private int openOffset() {
        int d = getDragDistance();
        // Example: Right edge with a 120 px wide bottom view gives -120, so the open surface sits
        // 120 px left of its closed place.
        return currentEdge == DragEdge.Right || currentEdge == DragEdge.Bottom ? -d : d;
    }

    private boolean horizontal() {
        return currentEdge == DragEdge.Left || currentEdge == DragEdge.Right;
    }

    public void open(boolean smooth, boolean notify) {
        // Set before moving so a layout during or after the slide keeps the surface open.
        opened = true;
        moveSurface(openOffset(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        opened = false;
        moveSurface(0, smooth, notify);
    }

    private void moveSurface(int offset, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Targets are absolute child coordinates, so padding is added; the cross axis stays at its
        // padding.
        int left = getPaddingLeft() + (horizontal() ? offset : 0);
        int top = getPaddingTop() + (horizontal() ? 0 : offset);
        if (smooth) {
            // Returns false when the surface is already there; otherwise computeScroll drives the
            // slide and onViewPositionChanged dispatches events each frame, so notify is not
            // consulted on this path.
            if (dragHelper.smoothSlideViewTo(surface, left, top)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Instant move shifts the surface without a layout pass, so the bottom view must be
            // placed and listeners told here.
            int dx = left - surface.getLeft();
            int dy = top - surface.getTop();
            surface.offsetLeftAndRight(dx);
            surface.offsetTopAndBottom(dy);
            layoutBottomView();
            if (notify) {
                dispatchSwipeEvent(offset != 0, dx, dy);
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout puts the surface back at its unshifted place, so an open row would look
        // closed without the offset below.
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface != null && opened) {
            if (horizontal()) {
                surface.offsetLeftAndRight(openOffset());
            } else {
                surface.offsetTopAndBottom(openOffset());
            }
        }
        // Runs after the offset because PullOut places the bottom view from the surface's edges.
        layoutBottomView();
        // Callbacks run last so an open or close they call starts from the final layout.
        for (SwipeLayoutCallback c : layoutCallbacks) {
            c.restoreSwipeState(this);
        }
    }

    /** LayDown: the bottom view rests at its edge; PullOut: it follows the surface. */
    private void layoutBottomView() {
        View surface = getSurfaceView();
        View bottom = getCurrentBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        int w = bottom.getMeasuredWidth();
        int h = bottom.getMeasuredHeight();
        int l;
        int t;
        if (showMode == ShowMode.LayDown) {
            // Example: width 400, no padding, 120 px bottom view on the Right edge gives l = 280;
            // Left and Top use the top-left padding corner.
            l = currentEdge == DragEdge.Right ? getMeasuredWidth() - getPaddingRight() - w : getPaddingLeft();
            t = currentEdge == DragEdge.Bottom ? getMeasuredHeight() - getPaddingBottom() - h : getPaddingTop();
        } else {
            // Example: on the Right edge a closed surface at 0..400 puts the bottom view at
            // 400..520, out of view; opened to -120..280, it lies at 280..400.
            l = currentEdge == DragEdge.Right ? surface.getRight() : currentEdge == DragEdge.Left ? surface.getLeft() - w : getPaddingLeft();
            t = currentEdge == DragEdge.Bottom ? surface.getBottom() : currentEdge == DragEdge.Top ? surface.getTop() - h : getPaddingTop();
        }
        bottom.layout(l, t, l + w, t + h);
    }

    private Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int pos = horizontal() ? surface.getLeft() - getPaddingLeft() : surface.getTop() - getPaddingTop();
        // Checked first, so with a drag distance of 0 the row counts as closed.
        if (pos == 0) {
            return Status.Close;
        }
        return pos == openOffset() ? Status.Open : Status.Middle;
    }

    private void dispatchSwipeEvent(boolean opening, int dx, int dy) {
        Status status = getOpenStatus();
        eventCounter++;
        // Iterating a copy lets a listener add or remove listeners without a
        // ConcurrentModificationException.
        for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
            if (eventCounter == 1) {
                if (opening) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
            l.onUpdate(this, dx, dy);
        }
        if (status == Status.Close) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onClose(this);
            }
            // Reset so the next move after a full open or close sends a new start event; Middle
            // keeps counting.
            eventCounter = 0;
        } else if (status == Status.Open) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onOpen(this);
            }
            eventCounter = 0;
        }
    }

    @Override
    public void computeScroll() {
        // Advances the slide started by smoothSlideViewTo one frame and keeps requesting frames
        // until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getCurrentBottomView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            // Stops an enclosing scrolling parent from taking the rest of the gesture once a drag
            // starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentBottomView() == null) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the later events of the gesture coming here so the helper can track
        // them.
        dragHelper.processTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Non-zero only on the current edge's axis, so the helper only treats slop on that
            // axis as a drag.
            return horizontal() ? getDragDistance() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontal() ? 0 : getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (!horizontal()) {
                return getPaddingLeft();
            }
            // Example: Right edge, open offset -120, no padding: min -120, max 0, so a requested
            // left of -150 becomes -120 and 30 becomes 0.
            int min = getPaddingLeft() + Math.min(0, openOffset());
            int max = getPaddingLeft() + Math.max(0, openOffset());
            return Math.max(min, Math.min(left, max));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (horizontal()) {
                return getPaddingTop();
            }
            int min = getPaddingTop() + Math.min(0, openOffset());
            int max = getPaddingTop() + Math.max(0, openOffset());
            return Math.max(min, Math.min(top, max));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            layoutBottomView();
            int d = horizontal() ? dx : dy;
            // Opening means moving toward the open offset's sign: on the Right edge (offset -120)
            // a dx of -5 is opening.
            boolean opening = openOffset() < 0 ? d < 0 : d > 0;
            dispatchSwipeEvent(opening, dx, dy);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Listeners get the release velocity before the snap; the snap itself uses position
            // only.
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int pos = horizontal() ? releasedChild.getLeft() - getPaddingLeft() : releasedChild.getTop() - getPaddingTop();
            // Example: drag distance 120 opens past 60 px; exactly 60 closes because the test is
            // strict.
            if (Math.abs(pos) > getDragDistance() / 2) {
                open(true, true);
            } else {
                close(true, true);
            }
        }
    }
}
