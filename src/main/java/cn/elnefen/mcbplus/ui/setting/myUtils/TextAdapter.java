/*
 * Adapter that shows each item's text in the row view with id mydialog_item_str.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import android.content.Context;

import cn.elnefen.mcbplus.R;

import java.util.List;

public class TextAdapter<T> extends GenericAdapter<T> {

    public TextAdapter(Context context, List<T> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    /**
     * Items must be TextItem whatever T is, or the cast throws.
     */
    @Override
    public void bindView(int position, ViewHolder vh) {
        //ViewHolder自己的方法
        vh.setText(R.id.mydialog_item_str, ((TextItem) getItem(position)).getText());
    }
}
