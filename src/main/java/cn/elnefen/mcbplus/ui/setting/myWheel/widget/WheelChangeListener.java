package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

/**
 * Wheel changed listener interface.
 * <p>The onWheelChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 * <p>
 *     当前滑轮Item的位置发生改变后的回调
 */
public interface WheelChangeListener {

    /**
     * Callback method to be invoked when current item changed
     *
     */
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
