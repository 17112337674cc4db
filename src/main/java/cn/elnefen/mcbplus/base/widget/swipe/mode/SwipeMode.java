package cn.elnefen.mcbplus.base.widget.swipe.mode;

/**
 * 1、SwipeLayout的显示模式
 */
public class SwipeMode {
    /**
     * SwipeStateManager starts in Single mode. It keeps one position in Single mode and a set of
     * positions in Multiple mode.
     */
    public enum Mode {

        // Single 单个Item展开,效果就是点开A,再去点开B的时候,A自动关闭
        // Multiple 多个Item展开
        Single, Multiple
    }
}
