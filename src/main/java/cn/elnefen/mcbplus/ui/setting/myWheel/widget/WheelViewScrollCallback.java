/*
 * Adapts WheelScroller callbacks to a WheelView by writing its package fields directly. Start and
 * end toggle isScrollingPerformed so that listeners are notified once per scroll. onScroll moves
 * the wheel and clamps its offset, and onJustify animates the remaining offset.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

/**
 * 用来监听滑轮滚动的类,并实际操作滑轮进行滚动以及获取当前滚动的状态
 */
class WheelViewScrollCallback implements WheelScroller.ScrollListener {

    final WheelView wheelView;

    WheelViewScrollCallback(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        wheelView.isScrollingPerformed = true;
        wheelView.notifyScrollStarted();
    }


    @Override
    public void onScroll(int distance) {
        wheelView.doScroll(distance);

        // 防止滚动到头部或底部时出现超出的现象
        int height = wheelView.getHeight();
        // Clamps the offset to one view height either way and halts the animation; for example,
        // height 300 with offset 320 becomes 300.
        if (wheelView.scrollingOffset > height) {
            wheelView.scrollingOffset = height;
            wheelView.scroller.stopScrolling();
        } else if (wheelView.scrollingOffset < -height) {
            wheelView.scrollingOffset = -height;
            wheelView.scroller.stopScrolling();
        }
    }


    @Override
    public void onEnd() {
        if (wheelView.isScrollingPerformed) {
            wheelView.notifyScrollFinished();
            wheelView.isScrollingPerformed = false;
        }

        // Resets after notifying so that the redraw shows the wheel with no leftover offset.
        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public void onJustify() {
        // Only offsets above 1 pixel are animated; the scroll distance equals the current offset.
        if (Math.abs(wheelView.scrollingOffset) > WheelScroller.MIN_DELTA_FOR_SCROLLING) {
            wheelView.scroller.startScroll(wheelView.scrollingOffset, 0);
        }
    }
}
