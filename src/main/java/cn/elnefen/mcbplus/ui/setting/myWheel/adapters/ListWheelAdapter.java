/*
 * Adapts a List to WheelViewAdapter. The count is the list size, an item is its toString, and an
 * index outside 0 to size-1 gives null rather than throwing.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.adapters;

import android.content.Context;

import cn.elnefen.mcbplus.ui.setting.myWheel.widget.WheelViewAdapter;

import java.util.List;

/**
 * 列表适配器: shows the items of a list as text.
 */
public class ListWheelAdapter<T> implements WheelViewAdapter {
    private Context context;
    private List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index).toString();
        }
        return null;
    }

    /**
     * Scans every item on each call for the longest toString length; an empty list gives 0.
     */
    @Override
    public int getMaximumLength() {
        int max = 0;
        for (T item : items) {
            max = Math.max(max, item.toString().length());
        }
        return max;
    }
}
