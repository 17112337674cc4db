/*
 * Row helper that inflates a layout once, stores itself as the root view's tag and caches child
 * views by id, so adapters can bind data without repeated lookups; its setters return the holder
 * for chaining.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    private SparseArray<View> views = null;
    private View itemView = null;
    private int position = 0;

    private ViewHolder(Context context, int layoutRes, int position, ViewGroup parent) {
        this.views = new SparseArray<View>();
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        this.itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        this.position = position;
        this.itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, int layoutRes, int position,
                                    View convertView, ViewGroup parent) {

        ViewHolder vh = null;

        if (convertView == null) {
            vh = new ViewHolder(context, layoutRes, position, parent);
        } else {
            // A recycled row must have been built here, since its tag is read back as a
            // ViewHolder; only the position is updated.
            vh = (ViewHolder) convertView.getTag();
            vh.position = position;
        }

        return vh;
    }

    public <T extends View> T findView(int id) {
        //先从缓存中查找
        View view = views.get(id);

        // A cache miss looks in the root layout and stores the result, so later calls for the same
        // id skip findViewById.
        if (view == null) {
            //缓存中没有则从根布局中查找并缓存
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return (T) view;
    }

    public View getRootView() {
        return this.itemView;
    }

    public ViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int id, int res) {
        ImageView iv = (ImageView) findView(id);
        iv.setImageResource(res);
        return this;
    }

    public ViewHolder setImageBitmap(int id, Bitmap bmp) {
        ImageView iv = (ImageView) findView(id);
        iv.setImageBitmap(bmp);
        return this;
    }

}
