/*
 * Adapts an array to WheelViewAdapter. The count is the array length, an item is its toString, and
 * an index outside the array gives null.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.adapters;

import android.content.Context;

import cn.elnefen.mcbplus.ui.setting.myWheel.widget.WheelViewAdapter;

/**
 * 数组适配器: shows the items of an array as text.
 */
public class StringArrayAdapter<T> implements WheelViewAdapter {
    private Context context;
    private T[] items;

    public StringArrayAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    /**
     * Walks the whole array on each call for the longest toString length; an empty array gives 0.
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
