/*
 * Turns a left-edge swipe into closing the activity. attachToActivity moves the window's content
 * into this layout; a ViewDragHelper then captures that content only when a touch starts at the
 * left edge, and clamps it between 0 and its width. Each move updates scrollPercent and tells
 * every listener; on release the content settles fully open or fully out, driven frame by frame by
 * computeScroll. When it reaches full width the listeners get onFinished and the activity
 * finishes. attachToActivity must run before any touch or scrollToFinish, since it sets activity
 * and contentView.
 */
package cn.elnefen.mcbplus.module.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content; dragging it from the left edge past the threshold finishes the
 * activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width past which a release finishes; with a 1000 px wide content released at
     * 301 px the content slides out.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private Activity activity;
    private View contentView;
    /**
     * When false, touches are neither intercepted nor handled here and go to the plain FrameLayout
     * behavior.
     */
    private boolean enable = true;
    /**
     * Last drag fraction, written on each move and read when the finger lifts.
     */
    private float scrollPercent;

    public interface SwipeListener {
        void onStateChanged(int state);

        void onFinished();

        void onScrollProgress(int direction, float progress);
    }

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper tracks only the left edge, so drags starting elsewhere never capture the
        // content.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the activity's content into this layout and this layout into the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's window background is copied onto the moved content so it stays opaque while
        // slid aside.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The content must leave the decor before it is added here, since a view can have only one
        // parent; then this layout takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Slides the content out to the right; the activity finishes when it is gone. */
    public void scrollToFinish() {
        // Only starts the slide; computeScroll moves it on, and the finish happens in
        // onViewPositionChanged when the left edge reaches the width.
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enable && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returns true so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the view is still moving, so another frame is
        // requested until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            return view == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat the content as horizontally draggable.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between its resting place and fully off to the right.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // For example a left of 540 on a 1080 px wide content gives 0.5.
            scrollPercent = Math.abs((float) left / contentView.getWidth());
            for (SwipeListener listener : listeners) {
                listener.onScrollProgress(ViewDragHelper.EDGE_LEFT, scrollPercent);
            }
            // The isFinishing check keeps onFinished and finish from running again when later
            // moves also report full width.
            if (scrollPercent >= 1 && !activity.isFinishing()) {
                for (SwipeListener listener : listeners) {
                    listener.onFinished();
                }
                activity.finish();
                // No exit animation, since the content has already slid away.
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling speed, or a drag past the threshold, sends it to full width;
            // otherwise it springs back to 0.
            int left = xvel > 0 || scrollPercent > SCROLL_THRESHOLD ? releasedChild.getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                listener.onStateChanged(state);
            }
        }
    }
}
