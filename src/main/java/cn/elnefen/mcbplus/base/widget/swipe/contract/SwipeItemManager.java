/*
 * Declares the operations that track which swipeable rows are open, by position and by
 * SwipeLayout, close them one at a time or together, and switch between Single and Multiple modes.
 */
package cn.elnefen.mcbplus.base.widget.swipe.contract;

import cn.elnefen.mcbplus.base.widget.swipe.SwipeLayout;
import cn.elnefen.mcbplus.base.widget.swipe.mode.SwipeMode.Mode;

import java.util.List;

/**
 * 1、Item管理器
 */
public interface SwipeItemManager {

    void openItem(int position);

    void closeItem(int position);

    void closeAllExcept(SwipeLayout layout);

    void closeAllItems();

    void removeLayout(SwipeLayout layout);

    // 获取所有打开的item
    List<Integer> getOpenItems();

    // 获取所有打开的SwipeLayout
    List<SwipeLayout> getOpenLayouts();

    // 判断指定Item是否打开
    boolean isOpen(int position);

    // 显示状态的模式
    Mode getMode();

    void setMode(Mode mode);
}
