/*
 * List adapter base that turns each item into a row: getView gets a ViewHolder from
 * ViewHolder.obtain, reusing the recycled row when one is given, and hands it to the subclass's
 * bindView before returning its root view.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericAdapter<T> extends BaseAdapter {
    protected List<T> items = null;
    protected Context context = null;
    protected int layoutRes = -1;
    protected LayoutInflater inflater = null;

    public GenericAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        // The list is kept as passed, so later changes to it show through getCount and getItem.
        this.items = items;
        this.layoutRes = layoutRes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = ViewHolder.obtain(context, layoutRes, position, convertView, parent);
        bindView(position, vh);

        return vh.getRootView();
    }

    public abstract void bindView(int position, ViewHolder vh);

}
