/*
 * Scroll listener that calls hide or show once the list has moved more than 20 pixels in one
 * direction. scrollOffset adds up dy only while scrolling in the direction that would change the
 * current state, and it is reset each time the state flips. For staggered grids, it also forces
 * show when the last visible item in every span is position 0.
 */
package cn.elnefen.mcbplus.base.scroll;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The offset in pixels must go strictly beyond this value, up or down, before the state flips.
     */
    private static final int threshold = 20; //滚动距离

    private int scrollOffset = 0; //滚动偏移距离

    //显示
    private boolean shown = true;

    private int[] positions;
    private int maxPosition;

    private boolean pendingRestore = false;
    private int targetPosition = 0;

    private LinearLayoutManager layoutManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The staggered layout is tested first; GridLayoutManager extends LinearLayoutManager, so
        // grids take the second branch.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) { //瀑布流布局
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            if (positions == null) {
                // Allocated on the first scroll only, which relies on the span count staying the
                // same afterward.
                positions = new int[staggeredLayoutManager.getSpanCount()]; //根据列数来确定
            }
            staggeredLayoutManager.findLastVisibleItemPositions(positions); //获得当前可见的item的最大位置
            //找出最大的一个
            this.maxPosition = findMax(positions);

            // A maximum of 0 means item 0 is the last visible item in every span, so the list is
            // at its start and the view is shown.
            if (maxPosition == 0) {
                if (!shown) {
                    show();
                    shown = true;
                }
            } else {
                // The offset is tested before this event's dy is added, so the flip happens on the
                // event after the threshold is passed. For example, dy values of 15 and then 10
                // give an offset of 25, and hide runs on the next event.
                if (scrollOffset > threshold && shown) {
                    hide();
                    shown = false;
                    scrollOffset = 0;
                } else if (scrollOffset < -threshold && !shown) {
                    show();
                    shown = true;
                    scrollOffset = 0;
                }
            }
            //存在以下情况：即列表未拉到头，但是scrollOffset已达到临界值了。这时，要排除向下拉到临界值的情况。其它情况均累计offset
            if ((shown && dy > 0) || (!shown && dy < 0)) {
                scrollOffset += dy;
            }
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) { //线性布局
            if (scrollOffset > threshold && shown) {
                hide();
                shown = false;
                scrollOffset = 0;
            } else if (scrollOffset < -threshold && !shown) {
                show();
                shown = true;
                scrollOffset = 0;
            }
            if ((shown && dy > 0) || (!shown && dy < 0)) {
                scrollOffset += dy;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        //如果是线性布局，这里来校正滚动的距离
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (pendingRestore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingRestore = false;

                // n is the target item's index among the attached children; scrolling by that
                // child's top lines it up with the list's top edge.
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(n).getTop());
                }

            }
        }
    }

    private int findMax(int[] positions) {
        // Reads positions[0] directly, so the array must be non-empty; its length is the span
        // count.
        int max = positions[0];
        for (int lastPosition : positions) {
            max = lastPosition > max ? lastPosition : max;
        }
        return max;
    }

    /**
     * 隐藏方法
     */
    public abstract void hide();

    /**
     * 显示方法
     */
    public abstract void show();
}
