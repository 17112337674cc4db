/*
 * Binds a list of daily entries to recycled rows showing title, optional thumbnail, category
 * label, date and a delete control. getView reuses the row's holder when the list view hands back
 * a view, then rebinds every field and installs fresh click objects from this package: the delete
 * control reports the entry's blog id to the OnDeleteListener given at construction, the label
 * opens the category screen, and the thumbnail opens the author's screen. Those click objects read
 * the package-private context and deleteListener fields directly.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.DailyBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DailyAdapter extends BaseListAdapter {

    Context context;
    private List<DailyBean> dailies;
    /**
     * Receives the blog id and the clicked view; it is called by DailyDeleteClick, not by the
     * adapter itself.
     */
    OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(String bid, View view);
    }

    public DailyAdapter(Context context, List<DailyBean> dailies, OnDeleteListener deleteListener) {
        this.context = context;
        this.dailies = dailies;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return dailies.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final DailyHolder holder;
        DailyBean info = dailies.get(i);
        // A null view means there is nothing to recycle: inflate the row and cache its child views
        // in a holder stored as the tag, so later binds skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_daily, null);
            holder = new DailyHolder();
            holder.title = (TextView) view.findViewById(R.id.item_lv_daily_title);
            holder.image = (SimpleDraweeView) view.findViewById(R.id.item_lv_daily_img);
            holder.label = (TextView) view.findViewById(R.id.item_lv_daily_label);
            holder.time = (TextView) view.findViewById(R.id.item_lv_daily_time);
            holder.deleteContainer = (LinearLayout) view.findViewById(R.id.item_lv_daily_del);

            view.setTag(holder);
        } else {
            holder = (DailyHolder) view.getTag();
        }
        // Only the author of the entry may delete it
        if (info.getUid().equals(String.valueOf(PrefsUtils.getInt("userid")))) {
            holder.deleteContainer.setVisibility(View.VISIBLE);
        } else {
            holder.deleteContainer.setVisibility(View.GONE);
        }

        // Rebound on every call so a recycled row never keeps the previous entry's blog id; while
        // the control is GONE it receives no clicks.
        holder.deleteContainer.setOnClickListener(new DailyDeleteClick(this, info));
        Logger.logError(info.getUid() + " " + String.valueOf(PrefsUtils.getInt("userid")));
        holder.title.setText(info.getSubject());
        String imgUrl = info.getThumb();
        // A null or empty thumbnail hides the image, which also removes the author click target
        // set below.
        if (imgUrl != null && !imgUrl.equals("")) {
            Uri uri = Uri.parse(imgUrl);
            // Fresco keeps this focus point, centered horizontally and 30% down from the top, in
            // view when the image is cropped with a focus-crop scale type.
            PointF p = new PointF(0.5f, 0.3f);
            holder.image.getHierarchy().setActualImageFocusPoint(p);
            holder.image.setImageURI(uri);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        Logger.logError("info.getCatid() ==" + info.getCatid());
        // INVISIBLE rather than GONE keeps the space the label takes in the row.
        if (info.getCatid().equals("")) {
            holder.label.setVisibility(View.INVISIBLE);
        } else {
            String names = StringUtils.getSkinTypeName(info.getCatid());
            Logger.logError("info.getCatid() ==" + names);
            if (names.equals("")) {
                holder.label.setVisibility(View.INVISIBLE);
            } else {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(names);
                // Set only when the id maps to a non-empty name, so DailyCategoryClick, which
                // parses the id as an int, is reached only for such ids.
                holder.label.setOnClickListener(new DailyCategoryClick(this, info));
            }
        }

        holder.time.setText(TimeUtils.formatDate(info.getDateline()));

        holder.image.setOnClickListener(new DailyAuthorClick(this, info));

        return view;
    }

    class DailyHolder {
        TextView title;
        SimpleDraweeView image;
        TextView subtitle;
        TextView label;
        TextView time;
        LinearLayout deleteContainer;
    }


}
