package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the scrolling of <code>view</code> is started.
 * <p>The onScrollingFinished() method is called when the scrolling of <code>view</code> is finished
 * 滑轮滚动时的状态监听器
 */
public interface OnWheelScrollListener {

    /**
     * 开始滚动
     *
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 结束滚动
     *
     */
    void onScrollingFinished(WheelView wheel);
}
