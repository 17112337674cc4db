package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

/**
 * 滑轮Item适配器
 *
 */
public interface WheelViewAdapter {
    /**
     * 获取Item的个数
     */
    int getItemsCount();

    /**
     * 获取相应位置的Item
     */
    String getItem(int index);

    /**
     * 获取最大的长度(可用于定义确定view的宽度)
     */
    int getMaximumLength();

}
