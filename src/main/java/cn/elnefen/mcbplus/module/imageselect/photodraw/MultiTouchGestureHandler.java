/*
 * Turns raw touch events into scale, drag and fling callbacks on a GestureListener. onTouchEvent
 * passes every event to the ScaleGestureDetector first, then decides which finger is being
 * followed, then acts on the action. A down event starts a VelocityTracker and records the start
 * point. Move events report deltas once the finger has passed the touch slop. An up event measures
 * velocity and reports a fling if it is fast enough. lastX, lastY and activePointerIndex are
 * shared between updateActivePointer and handleTouchAction, so the pointer update must run first
 * on each event.
 */
package cn.elnefen.mcbplus.module.imageselect.photodraw;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 多手势缩放移动处理类
 */
public class MultiTouchGestureHandler implements ScaleGestureDetector.OnScaleGestureListener
{

    private final ScaleGestureDetector scaleDetector;
    private VelocityTracker          velocityTracker;
    private boolean                  isDragging;

    /**
     * Last recorded position of the followed finger; each move's delta is measured from here, and
     * it only advances once dragging has started.
     */
    float lastX;
    float lastY;

    private final float  touchSlop;
    private final float  minFlingVelocity;
    /**
     * Android id of the followed finger, or INVALID_POINTER_ID (-1) between gestures.
     */
    private       int    activePointerId   = INVALID_POINTER_ID;
    /**
     * Index of the followed finger within the current event; it is looked up again on every event
     * because indices shift as fingers come and go.
     */
    private       int    activePointerIndex = 0;
    private static final int INVALID_POINTER_ID = -1;
    private final GestureListener listener;

    public MultiTouchGestureHandler(Context context, GestureListener listener)
    {
        scaleDetector = new ScaleGestureDetector(context, this);
        this.listener = listener;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come from ViewConfiguration, which scales them to the screen density.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        float scaleFactor = detector.getScaleFactor();

        // A bad factor is rejected by returning false; the detector then keeps accumulating
        // movement instead of treating the span as consumed.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;
        listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // Returning true lets the detector go on reporting this scale gesture; false would make it
        // ignore the rest.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        listener.onScaleEnd();
    }

    public boolean isScaling()
    {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging()
    {
        return isDragging;
    }

    private float getActiveX(MotionEvent ev)
    {
        try
        {
            return MotionEventCompat.getX(ev, activePointerIndex);
        } catch (Exception e)
        {
            // If the stored index is not usable for this event and the lookup throws, the first
            // pointer's x is used instead.
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev)
    {
        try
        {
            return MotionEventCompat.getY(ev, activePointerIndex);
        } catch (Exception e)
        {
            return ev.getY();
        }
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // The scale detector sees every event, including pointer down and up, before drag tracking
        // runs.
        scaleDetector.onTouchEvent(event);
        final int action = MotionEventCompat.getActionMasked(event);
        updateActivePointer(action, event);
        handleTouchAction(action, event);
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void updateActivePointer(int action, MotionEvent event)
    {
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
            // When the followed finger lifts, another one takes over: index 1 if index 0 lifted,
            // otherwise index 0. For example, with ids 0 and 3 down, lifting id 0 switches to id
            // 3. lastX and lastY are reset to the new finger so the next delta does not jump.
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

                if (pointerId == activePointerId)
                {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                    lastX = MotionEventCompat.getX(event, newPointerIndex);
                    lastY = MotionEventCompat.getY(event, newPointerIndex);
                }
                break;
        }

        // After up or cancel there is no followed finger, so id 0 is looked up instead.
        activePointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
    }

    private void handleTouchAction(int action, MotionEvent event)
    {

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker is obtained for each gesture and released on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker)
                {
                    velocityTracker.addMovement(event);
                }
                lastX = getActiveX(event);
                lastY = getActiveY(event);
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX, dy = y - lastY;

                if (!isDragging)
                {
                    // Until dragging starts, lastX and lastY stay at the down point, so the
                    // distance is cumulative. With a slop of 8 px and dx = dy = 6, the distance is
                    // about 8.49, so dragging starts and that first onDrag carries the whole
                    // offset.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging)
                {
                    listener.onDrag(dx, dy);

                    lastX = x;
                    lastY = y;

                    // Velocity samples are added only while dragging, plus the down and up events.
                    if (null != velocityTracker)
                    {
                        velocityTracker.addMovement(event);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isDragging)
                {
                    if (null != velocityTracker)
                    {
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);
                        velocityTracker.addMovement(event);
                        // A unit of 1000 gives velocities in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                        // A fling needs either axis alone to reach the minimum fling velocity.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)
                        {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // The tracker is released after every up, whether or not a drag or fling happened.
                if (null != velocityTracker)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (null != velocityTracker)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
    }
}
