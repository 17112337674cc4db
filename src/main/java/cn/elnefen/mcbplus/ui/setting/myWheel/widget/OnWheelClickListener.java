/*
 * Callback contract that reports which item index of a wheel was clicked.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

public interface OnWheelClickListener {
    /**
     * 滑轮Item的点击事件
     *
     */
     void onClicked(WheelView wheel, int index);
    
}
