package cn.elnefen.mcbplus.base.widget.swipe;

/**
 * Swipe events of a SwipeLayout; every method does nothing unless overridden.
 */
public class SwipeListener {

    public void onStartOpen(SwipeLayout layout) {
    }

    public void onOpen(SwipeLayout layout) {
    }

    public void onStartClose(SwipeLayout layout) {
    }

    public void onClose(SwipeLayout layout) {
    }

    /**
     * leftOffset and topOffset are this step's deltas, not positions.
     */
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }
}
