/*
 * Feeds a list view with the segments of a blog post, showing each one as either a text row or an
 * image row. The segment type picks the row layout, and each row reuses a cached holder. Tapping
 * an image passes its list position to ImageClickListener, which maps it through positionTags and
 * calls back into openPreview to show the image gallery from imageUrls.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.module.priview.PreviewPictureActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BlogContentAdapter extends BaseListAdapter {
    private static final int TYPE_TEXT = 0, TYPE_IMAGE = 1;

    private Context context;
    private List<Message_segment_blog> segments;

    /**
     * Full list of image URLs for the preview screen. openPreview passes the whole list, and the
     * start index comes from the caller.
     */
    ArrayList<String> imageUrls;
    /**
     * Maps a list position plus two to an Integer index, and ImageClickListener reads it. The
     * list's owner fills it in.
     */
    SparseArray positionTags;

    public BlogContentAdapter(Context context, List<Message_segment_blog> segments, ArrayList<String> imageUrls, SparseArray positionTags) {
        this.context = context;
        this.segments = segments;
        this.imageUrls = imageUrls;
        this.positionTags = positionTags;
    }

    @Override
    public int getCount() {
        return segments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Segment type txt maps to TYPE_TEXT and img maps to TYPE_IMAGE. Any other type falls back to
     * the text row, so an unknown segment shows its raw content as text.
     */
    @Override
    public int getItemViewType(int position) {
        Message_segment_blog item = segments.get(position);
        switch (item.getType()) {
            case "txt":
                return TYPE_TEXT;
            case "img":
                return TYPE_IMAGE;
        }
        return TYPE_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Message_segment_blog segment = segments.get(position);
        // The list hands back only recycled views of the same view type, so a non-null convertView
        // here always carries the holder created in the matching branch below.
        switch (getItemViewType(position)) {
            case TYPE_TEXT:
                TextHolder textHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_text_blog, null);
                    textHolder = new TextHolder();
                    textHolder.textView = (TextView) convertView.findViewById(R.id.item_lv_text_blog);
                    convertView.setTag(textHolder);
                } else {
                    textHolder = (TextHolder) convertView.getTag();
                }
                //判断是否包含http
                if (StringUtils.containsHttp(segment.getContent())) {
                    textHolder.textView.setAutoLinkMask(Linkify.WEB_URLS);
                    textHolder.textView.setText(segment.getContent());
                } else {
                    textHolder.textView.setText(segment.getContent());
                }
                break;
            case TYPE_IMAGE:
                ImageHolder imageHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_image_blog, null);
                    imageHolder = new ImageHolder();
                    imageHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_img_blog);
                    convertView.setTag(imageHolder);
                } else {
                    imageHolder = (ImageHolder) convertView.getTag();
                }
                // For an image segment, the content itself is the image URL, and the drawee view
                // loads it.
                Uri uri = Uri.parse(segment.getContent());
                imageHolder.imageView.setImageURI(uri);
                // A new listener is set on every bind, so a recycled image row always opens the
                // preview for its current position.
                imageHolder.imageView.setOnClickListener(new ImageClickListener(this, position));
                break;
        }
        return convertView;
    }

    /**
     * Opens the picture preview for network images with no delete icon, using request code 10. The
     * context must be a TryoutActivity. The start index is original_position minus one, so a
     * stored value of 3 opens the gallery at index 2.
     */
    protected void openPreview(int original_position) {
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        intent.putExtra("position", original_position - 1);
        intent.putExtra("imageUrlType", "NET");
        intent.putStringArrayListExtra("images", imageUrls);
        intent.putExtra("addDeleteIcon", false);
        ((TryoutActivity) context).startActivityForResult(intent, 10);
    }

    public static class TextHolder {
        TextView textView;
    }

    public static class ImageHolder {
        SimpleDraweeView imageView;
    }

}
