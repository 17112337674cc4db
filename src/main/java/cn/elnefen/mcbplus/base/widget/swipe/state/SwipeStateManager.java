/*
 * Keeps the open and closed state of swipeable list rows for one adapter in one of two modes:
 * Single keeps at most one open position in openPosition, and Multiple keeps a set in
 * openPositions. The adapter calls bindLayout for each row it shows. On a SwipeLayout's first bind
 * this attaches a listener that updates the position state as the user swipes, and a restorer that
 * opens or closes the layout from that state; both are kept in the layout's tag, so later binds
 * only change their position. openItem and closeItem change the state and ask the adapter to
 * refresh. closeAllItems and closeAllExcept act on the views in openLayouts, which holds each
 * bound layout whether open or closed.
 */
package cn.elnefen.mcbplus.base.widget.swipe.state;

import android.view.View;

import cn.elnefen.mcbplus.base.widget.swipe.SwipeLayout;
import cn.elnefen.mcbplus.base.widget.swipe.SwipeListener;
import cn.elnefen.mcbplus.base.widget.swipe.contract.SwipeAdapterInterface;
import cn.elnefen.mcbplus.base.widget.swipe.contract.SwipeItemManager;
import cn.elnefen.mcbplus.base.widget.swipe.mode.SwipeMode.Mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Item状态管理
 */
public class SwipeStateManager implements SwipeItemManager {

    // 显示状态的模式【默认只能同时打开一个】
    private Mode mode = Mode.Single;

    /**
     * Sentinel kept in openPosition while no row is open in Single mode.
     */
    public final int invalidPosition = -1;

    protected SwipeAdapterInterface adapter;
    protected int openPosition = invalidPosition;// invalidPosition=-1 默认情况下都是没有滑开的
    protected Set<Integer> openPositions = new HashSet<Integer>();//这是个setHashSet
    protected Set<SwipeLayout> openLayouts = new HashSet<SwipeLayout>();//这才是关键集合,存的是swipeLayout

    public SwipeStateManager(SwipeAdapterInterface adapter) {
        // 为空，直接抛出异常
        if (adapter == null) {
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        }
        this.adapter = adapter;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        // Resets all tracking: both position stores and the set of bound layouts are emptied,
        // whatever the new mode.
        openPositions.clear();
        openLayouts.clear();
        openPosition = invalidPosition;
    }

    // 配置item模式
    public void bindLayout(View view, int position) {
        // The id may depend on the position, so it is asked again on each bind; the cast below
        // assumes the found view is a SwipeLayout.
        int resId = adapter.getSwipeLayoutResourceId(position);//拿到swipeLayout的资源id
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(resId);//拿到swipeLayout
        if (swipeLayout == null) {//如果sl为空,直接抛异常
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // A tag under resId marks a layout that is already bound; a recycled row takes the else
        // branch and only gets its position updated, so listeners are never added twice.
        if (swipeLayout.getTag(resId) == null) {//第一次绑定:给sl设置两个带position的回调,一个是swipeListener;一个是swipeCallback

            ItemPositionRestorer listener = new ItemPositionRestorer(position);
            ItemSwipeListener swipeListener = new ItemSwipeListener(position);
            swipeLayout.addSwipeListener(swipeListener);
            swipeLayout.addSwipeLayoutCallback(listener);
            swipeLayout.setTag(resId, new ItemSwipeBinding(position, swipeListener, listener));

            // Added on first bind whether the layout is open or not; closeAllItems and
            // closeAllExcept walk this set.
            openLayouts.add(swipeLayout);//把所有的swipeLayout都加入一个集合
        } else {
            // Both callbacks are moved to the row's current position. For example, a layout first
            // bound at 0 and reused for row 7 then opens, closes and restores as row 7.
            ItemSwipeBinding bining = (ItemSwipeBinding) swipeLayout.getTag(resId);
            bining.swipeListener.setPosition(position);
            bining.positionListener.setPosition(position);
            bining.position = position;
        }
    }

    // 打开指定Item
    @Override
    public void openItem(int position) {
        // In Multiple mode, adding a position that is already there has no effect. In Single mode
        // the new position replaces the old one, so openItem(2) followed by openItem(5) leaves
        // only 5 open. No view is touched here; the refresh below redraws the rows.
        if (mode == Mode.Multiple) {
            if (!openPositions.contains(position)) {
                openPositions.add(position);
            }
        } else {
            openPosition = position;
        }
        adapter.notifyItemsChanged();
    }

    // 关闭指定Item
    @Override
    public void closeItem(int position) {
        if (mode == Mode.Multiple) {
            // Set has only remove(Object), so the position is boxed and removed by value.
            openPositions.remove(position);
        } else {
            // If a different position is the open one, it stays open, and this call only triggers
            // a refresh.
            if (openPosition == position)
                openPosition = invalidPosition;
        }
        adapter.notifyItemsChanged();
    }

    // 关闭其它位置
    @Override
    public void closeAllExcept(SwipeLayout layout) {
        // Only closes views; no position store is changed directly here.
        Iterator iterator = openLayouts.iterator();
        while (iterator.hasNext()) {
            SwipeLayout item = (SwipeLayout) iterator.next();
            if (item != layout)
                item.close();
        }
    }

    // 关闭所有Item
    @Override
    public void closeAllItems() {
        // Clears the state first, then closes every tracked layout. Unlike openItem and closeItem,
        // it does not call notifyItemsChanged.
        if (mode == Mode.Multiple) {
            openPositions.clear();
        } else {
            openPosition = invalidPosition;
        }
        Iterator iterator = openLayouts.iterator();//拿到所有绑定过的swipeLayout
        while (iterator.hasNext()) {
            SwipeLayout item = (SwipeLayout) iterator.next();//每次拿一个swipeLayout
            item.close();//然后让item关闭,注意这是让所有item都在关闭
        }
    }

    @Override
    public void removeLayout(SwipeLayout layout) {
        openLayouts.remove(layout);
    }

    // 获取所有打开的item
    @Override
    public List<Integer> getOpenItems() {
        if (mode == Mode.Multiple) {
            // Returns a copy, so callers cannot change the internal set; the order follows HashSet
            // iteration and is unspecified.
            return new ArrayList(openPositions);
        } else {
            // Single mode always returns one element, which is -1 when nothing is open.
            return Collections.singletonList(openPosition);
        }
    }

    // 获取所有打开的SwipeLayout
    @Override
    public List<SwipeLayout> getOpenLayouts() {
        // A fresh list of every tracked layout, open or closed.
        return new ArrayList(openLayouts);
    }

    // 判断指定Item是否打开
    @Override
    public boolean isOpen(int position) {
        // Reads only the store for the current mode; the other store is ignored.
        return mode == Mode.Multiple ? openPositions.contains(position) : openPosition == position;
    }

    // 定义SwipeLayout状态回调，打开或者关闭添加到相应集合中
    class ItemSwipeListener extends SwipeListener {

        /**
         * Updated by setPosition when the layout is rebound for another row.
         */
        private int position;

        ItemSwipeListener(int position) {
            this.position = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            // In Single mode, closing any layout resets openPosition, whichever position was
            // recorded.
            if (mode == Mode.Multiple) {
                openPositions.remove(position);
            } else {
                openPosition = invalidPosition;
            }
        }


        @Override
        public void onOpen(SwipeLayout layout) {
            // Single mode closes every other tracked layout both when opening starts and again
            // when it finishes.
            if (mode == Mode.Single) {
                closeAllExcept(layout);//关闭所有item,除了这一个
            }
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // The position counts as open from the moment the swipe starts, not when the open
            // finishes.
            if (mode == Mode.Multiple) {
                openPositions.add(position);
            } else {
                // The other layouts are closed before this position is recorded, so openPosition
                // ends up as this row.
                closeAllExcept(layout);
                openPosition = position;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * restoreSwipeState opens or closes the layout according to isOpen for the position it is
     * currently bound to.
     */
    class ItemPositionRestorer implements SwipeLayout.SwipeLayoutCallback {
        private int position;

        ItemPositionRestorer(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void restoreSwipeState(SwipeLayout layout) {//拿到了这个position就直接设置这个swipeState
            if (isOpen(position))
                layout.open(false, false);
            else
                layout.close(false, false);
        }
    }

    /**
     * Stored as the SwipeLayout's tag under its resource id, so later binds can find both
     * callbacks and point them at the new position.
     */
    class ItemSwipeBinding {
        ItemSwipeListener swipeListener;
        ItemPositionRestorer positionListener;
        int position;

        ItemSwipeBinding(int position, ItemSwipeListener swipeListener, ItemPositionRestorer positionListener) {
            this.swipeListener = swipeListener;
            this.positionListener = positionListener;
            this.position = position;
        }
    }
}
