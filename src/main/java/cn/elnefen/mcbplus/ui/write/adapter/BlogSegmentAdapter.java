/*
 * Shows a blog post as a list of segments, each drawn as a text row or an image row depending on
 * the segment's type string. getItemViewType picks the row kind, and getView inflates or reuses a
 * matching layout through a tag holder. Image rows are sized to the screen width and get an
 * ImageClickListener. That listener maps the row through itemMap and calls openPreview, which
 * starts the picture preview from the hosting WritingActivity.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.ToastUtil;
import cn.elnefen.mcbplus.module.priview.PreviewPictureActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BlogSegmentAdapter extends BaseListAdapter {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;

    private List<Message_segment_blog> segments;
    private Context context;
    /**
     * Read by ImageClickListener at key row position plus two; the value there must be an Integer,
     * since it is unboxed and handed to openPreview.
     */
    SparseArray itemMap;
    ArrayList<String> imagePaths;

    public BlogSegmentAdapter(Context context, List<Message_segment_blog> segments, ArrayList<String> imagePaths, SparseArray itemMap) {
        this.context = context;
        this.segments = segments;
        this.itemMap = itemMap;
        this.imagePaths = imagePaths;
    }


    @Override
    public int getCount() {
        return segments.size();
    }

    /**
     * Segments are read straight from the list by position; these overrides return null and 0 for
     * every row.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Message_segment_blog segment = segments.get(position);

        switch (getItemViewType(position)) {
            case TYPE_TEXT :
                TextViewHolder textViewHolder = null;

                // A reused view always has the same view type as this row, because ListView keeps
                // one recycle pool per type, so casting its tag to TextViewHolder holds.
                if(convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_text_blog, null);
                    textViewHolder = new TextViewHolder();
                    textViewHolder.text = (TextView) convertView.findViewById(R.id.item_lv_text_blog);

                    convertView.setTag(textViewHolder);
                } else {
                    textViewHolder = (TextViewHolder) convertView.getTag();
                }
                // The auto-link mask is set before setText because TextView applies linking when
                // the text is set.
                if(StringUtils.containsHttp(segment.getContent())) {
                    textViewHolder.text.setAutoLinkMask(Linkify.WEB_URLS);
                    textViewHolder.text.setText(segment.getContent());
                } else {
                    textViewHolder.text.setText(segment.getContent());
                }
                break;
            case TYPE_IMAGE :
                ImageViewHolder imageViewHolder = null;

                if(convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_image_blog, null);
                    imageViewHolder = new ImageViewHolder();
                    imageViewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_img_blog);
                    convertView.setTag(imageViewHolder);
                } else {
                    imageViewHolder = (ImageViewHolder) convertView.getTag();
                }
                int width = DeviceUtils.getScreenWidth(context) - ToastUtil.dpToPx(10);
                // Both size strings must parse as integers, or this throws; a zero width leaves
                // the height as wrap_content.
                int sourceWidth = Integer.parseInt(segment.getSize().getWidth());
                // Height keeps the source aspect ratio and multiplies before dividing so integer
                // division loses little: an 800x600 source shown 1000px wide gets 600*1000/800 =
                // 750px.
                int height = sourceWidth > 0 ? Integer.parseInt(segment.getSize().getHeight()) * width / sourceWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                imageViewHolder.image.setLayoutParams(params);

                // A new listener is made on each bind so a recycled view opens the row it now
                // shows.
                Uri uri = Uri.parse(segment.getContent());
                imageViewHolder.image.setImageURI(uri);
                imageViewHolder.image.setOnClickListener(new ImageClickListener(this, position));
                break;
        }
        return convertView;
    }

    public static class TextViewHolder {
        TextView text;
    }

    public static class ImageViewHolder {
        SimpleDraweeView image;
    }

    /**
     * The context must be a WritingActivity, or the cast below throws ClassCastException; the
     * preview's result returns to that activity under request code 10, with an index one less than
     * the value passed in.
     */
    protected void openPreview(int position) {
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        intent.putExtra("position", position - 1);
        intent.putExtra("imageUrlType", "NET");
        intent.putStringArrayListExtra("images", imagePaths);
        intent.putExtra("addDeleteIcon", false);
        WritingActivity writingActivity = (WritingActivity) context;
        writingActivity.startActivityForResult(intent, 10);
    }



    @Override
    public int getItemViewType(int position) {
        // A null type throws NullPointerException in this String switch; any type other than "img"
        // is drawn as text.
        switch (segments.get(position).getType()) {
            case "txt" :
                return TYPE_TEXT;
            case "img":
                return TYPE_IMAGE;
            default:
                return TYPE_TEXT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of TYPE values, each of which must be below it, for
        // ListView recycling to work.
        return 2;
    }
}
