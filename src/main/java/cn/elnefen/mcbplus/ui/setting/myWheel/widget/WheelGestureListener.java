/*
 * Turns a fling into inertial wheel scrolling: it restarts the shared Scroller from offset zero
 * and queues scroll message 0 for ScrollHandler. Plain scroll events are only claimed, because
 * WheelScroller moves the wheel from raw touch moves.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Wheel gestures listener
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {


    final WheelScroller scroller;

    WheelGestureListener(WheelScroller scroller) {
        this.scroller = scroller;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        scroller.scrollOffset = 0;
        // The velocity is negated and the Y bounds are effectively unlimited; X stays 0, so only
        // vertical travel results.
        scroller.scroller.fling(0, scroller.scrollOffset, 0, (int) -velocityY, 0, 0, -Integer
                .MAX_VALUE, Integer.MAX_VALUE);
        // 0: 滚动消息
        scroller.scheduleMessage(0);
        return true;
    }
}
