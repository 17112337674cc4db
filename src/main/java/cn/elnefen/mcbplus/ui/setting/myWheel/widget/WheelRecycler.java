package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 滑轮条目回收器,将用户不可见的但将被显示的view缓存下来,不需要每次都重新new view
 * Recycle stores wheel items to reuse.
 * 
 */
public class WheelRecycler {
    // cached wheel items (to be reused)
    private List<View> itemViews;
    // cached wheel empty items (to be reused)
    private List<View> emptyViews;
    
    /**
     * Used only to read the adapter's item count and the cyclic flag when sorting recycled views.
     */
    private WheelView wheel;

    /**
     * 构造器
     * Constructor
     * @param wheel the wheel instance
     */
    public WheelRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * 回收 Recycles items from specified layout.
     * 回收指定布局中不在范围内的view
     *
     * @param layout the layout containing items to be cleared
     * @param firstItem the number of first item in layout
     * @param ranges the items ranges
     * @return the current first item number
     */
    //将用户不可见的回收,将上滚动回收底部,下滚动回收顶部,并获得当前显示的第一个view的index
    public int recycleItems(LinearLayout layout, int firstItem, WheelRange ranges) {
        // index is the adapter position of the child at layout slot i.
        int index = firstItem;
        // i advances only when a view is kept, because removing a child shifts the next one into
        // slot i.
        for (int i = 0; i < layout.getChildCount();) {
           //当前view的posisition不在指定的位置范围之内
            if (!ranges.contains(index)) {
                //将其进行回收
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Only removals from the front move the first visible position. With firstItem 5,
                // range 7..10 and children 5..10, children 5 and 6 go, and 7 is returned.
                if (i == 0) { // 如果当前删除的view的位置是0,则起始位置firstItem需+1
                    firstItem++;
                }
            } else {
                i++; // 保留该view,检查下一个
            }
            // Advances on every pass so it keeps matching the child now at slot i.
            index++;
        }
        return firstItem;
    }

    /**
     * 从缓存中获取一个view
     * Gets item view
     *
     * @return the cached view
     */
    public View getItemView() {
        // Each cached view is handed out once, since it is removed from the cache. Null means the
        // caller must create a view.
        return pollFirst(itemViews);
    }
    
    /**
     * Gets empty item view
     *
     * @return the cached empty view
     */
    public View getEmptyView() {
        return pollFirst(emptyViews);
    }
    
    /**
     * 清除缓存
     * Clears all views
     */
    public void clearAll() {
        // The lists are created only on the first recycle, so either may still be null here.
        if (itemViews != null) {
            itemViews.clear();
        }
        if (emptyViews != null) {
            emptyViews.clear();
        }
    }

    /**
     * 将单个view添加到指定的list中
     * Adds view to list
     *
     * @param view the view to be added
     * @param items the items list
     * @return the list
     */
    private List<View> addToList(View view, List<View> items) {
        // Creates the list on first use, so the caller must store the returned list.
        if (items == null) {
            items = new LinkedList<View>();
        }
        items.add(view);
        return items;
    }
    
    /**
     * 回收单个view
     * Recycles view by adding it to cached views list
     *
     * @param view the view to be recycled
     * @param index the index of view
     */
    private void recycleView(View view, int index) {
        int count = wheel.getViewAdapter().getItemsCount();
        // 如果当前位置为空,表示空的view
        if ((index < 0 || index >= count) && !wheel.isCyclic()) {
            // empty view
            emptyViews = addToList(view, emptyViews);
        } else {
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            itemViews = addToList(view, itemViews);
        }
    }

    /**
     * 从缓存中移除第一个item,并将其返回给调用者.
     * Gets first item view from the list
     *
     * @param cache the cache list
     * @return the first view or null
     */
    private View pollFirst(List<View> cache) {
        View view = null;
        if (cache != null && cache.size() > 0) {
            view = cache.get(0);
            cache.remove(0);
        }
        return view;
    }
}
