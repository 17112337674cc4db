/*
 * Renders a blog body as a list of segments, each shown as a text paragraph or a network image.
 * getItemViewType maps a segment's type string to a row kind, and getView inflates or recycles
 * that layout through a holder kept in the view tag, then binds the content. Image rows get a
 * BlogImageClickListener, which reads indexMap directly and calls back into openPreview. The image
 * URL list and the position-to-index map come from the caller and are shared with that listener.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.module.priview.PreviewPictureActivity;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BlogSegmentAdapter extends BaseListAdapter {

	private Context context;
	private List<Message_segment_blog> segments;
	private static final int TYPE_TEXT = 0;
	private static final int TYPE_IMAGE = 1;
	private static final int TYPE_VIDEO = 12;

	/**
	 * Every image URL of the blog, sent whole to the preview screen, which opens at the index
	 * openPreview picks.
	 */
	ArrayList<String> imageUrls;
	/**
	 * Keyed by list position plus two, as BlogImageClickListener reads it; each value must be an
	 * Integer because the listener casts and unboxes it.
	 */
	SparseArray indexMap;

	public BlogSegmentAdapter(Context context, List<Message_segment_blog> segments, ArrayList<String> imageUrls,
			SparseArray indexMap) {
		this.context = context;
		this.segments = segments;
		this.imageUrls = imageUrls;
		this.indexMap = indexMap;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		Message_segment_blog segment = segments.get(position);
		ImageViewHolder imageViewHolder = null;
		TextViewHolder textViewHolder = null;
		VideoViewHolder videoViewHolder = null;

		// Branching on getItemViewType means a recycled convertView holds the holder class that
		// the same branch casts its tag to.
		switch (getItemViewType(position)) {
			case TYPE_TEXT:

				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_text_blog, null);
					textViewHolder = new TextViewHolder();

					textViewHolder.text = (TextView) convertView.findViewById(R.id.item_lv_text_blog);

					convertView.setTag(textViewHolder);
				} else {
					textViewHolder = (TextViewHolder) convertView.getTag();
				}

				Logger.logError(segment.getContent());

				// The mask is set before setText because autolinking is applied when the text is
				// set; it is switched on only for text that contains an http link.
				if (StringUtils.containsHttp(segment.getContent())) {

					textViewHolder.text.setAutoLinkMask(Linkify.WEB_URLS);
					textViewHolder.text.setText(segment.getContent());
				} else {
					textViewHolder.text.setText(segment.getContent());
				}
				break;
			case TYPE_IMAGE:

				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_image_blog, null);
					imageViewHolder = new ImageViewHolder();

					imageViewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_img_blog);

					convertView.setTag(imageViewHolder);
				} else {
					imageViewHolder = (ImageViewHolder) convertView.getTag();
				}

				Uri uri = Uri.parse(segment.getContent());

				// Images fill the screen width less 20dp, and the height keeps the source aspect
				// ratio: with a 1000 px target and an 800x600 source, height = 600 * 1000 / 800 =
				// 750.
				int width = DeviceUtils.getScreenWidth(context) - ToastUtil.dpToPx(20);
				// The sizes arrive as strings; a non-numeric value throws NumberFormatException
				// and a zero width leaves the height as wrap_content.
				int sourceWidth = Integer.parseInt(segment.getSize().getWidth());
				int height = sourceWidth > 0 ? (Integer.parseInt(segment.getSize().getHeight()) * width) / sourceWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width, height);
				imageViewHolder.image.setLayoutParams(p);
				imageViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageViewHolder.image.setImageURI(uri);

				// A new listener is attached on every bind, so a recycled row opens the preview
				// for the position it now shows.
				imageViewHolder.image.setOnClickListener(new BlogImageClickListener(this, position));

				break;
			case TYPE_VIDEO:

				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_video_blog, null);
					videoViewHolder = new VideoViewHolder();

					convertView.setTag(videoViewHolder);
				} else {
					videoViewHolder = (VideoViewHolder) convertView.getTag();
				}
				break;
		}
		return convertView;
	}

	/**
	 * A Linkify match filter that rejects every candidate, so a Linkify pass given it adds no
	 * links.
	 */
	class NoLinkMatchFilter implements Linkify.MatchFilter {

		@Override
		public boolean acceptMatch(CharSequence charSequence, int i, int i1) {
			return false;
		}
	}

	/**
	 * Starts PreviewPictureActivity for a result with request code 10, sending network images with
	 * no delete icon. The start index is the argument minus one, and the context must be an
	 * InfomationActivity or the cast throws ClassCastException.
	 */
	protected void openPreview(int position) {

		Intent intent = new Intent(context, PreviewPictureActivity.class);
		intent.putExtra("position", position - 1);
		intent.putExtra("imageUrlType", "NET");
		intent.putStringArrayListExtra("images", imageUrls);
		intent.putExtra("addDeleteIcon", false);
		((InfomationActivity) context).startActivityForResult(intent, 10);
	}

	/**
	 * Only "img" gives TYPE_IMAGE; "txt" and any other type string give TYPE_TEXT (0), so unknown
	 * segments render as text.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		switch (segments.get(position).getType()) {
			case "txt":
				type = TYPE_TEXT;
				break;
			case "img":
				type = TYPE_IMAGE;
				break;
		}

		return type;
	}

	/**
	 * Matches the two values getItemViewType returns (0 and 1), so ListView keeps separate recycle
	 * pools for text and image rows.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public static class ImageViewHolder {

		SimpleDraweeView image;
	}

	public static class TextViewHolder {

		TextView text;
	}

	public static class VideoViewHolder {

	}
}
