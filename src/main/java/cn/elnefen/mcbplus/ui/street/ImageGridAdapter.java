/*
 * Supplies the thumbnail cells of one street post's image grid. Each cell loads its image URL into
 * a drawee view, and every cell opens the same author page through ImageClickListener. Context,
 * author and tracker are package fields so that the listener can read them; one adapter is built
 * per post row by StreetAdapter.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.StreetImage;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    Context context;
    private List<StreetImage> images;
    AuthorDetailBean author;
    Tracker tracker;

    public ImageGridAdapter(Context context, List<StreetImage> list, AuthorDetailBean author, Tracker tracker){
        this.context = context;
        this.images = list;
        this.author = author;
        this.tracker = tracker;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StreetImage image = images.get(position) ;
        ImageViewHolder holder;

        // Inflates a cell and creates its holder only for fresh views; recycled views reuse the
        // tagged holder, so the tag must be an ImageViewHolder.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            holder = new ImageViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img_item_view);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        Uri uri = Uri.parse(image.getUrl());
        holder.image.setImageURI(uri);
        // The listener is reset on every bind so a recycled cell takes this adapter's author, not
        // the one from its previous grid.
        holder.image.setOnClickListener(new ImageClickListener(this));
        return convertView;
    }

    class ImageViewHolder {
        SimpleDraweeView image;
    }
}
