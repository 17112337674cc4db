/*
 * Feeds a list of News items into two row layouts. Blog-style rows show a subject, content, an
 * optional image and a clickable content area. Feed rows show content with an image whose height
 * is scaled to the screen width. getItemViewType sorts each item by idtype, and getViewTypeCount
 * declares two types, so the list recycles rows only within the same layout. The holder tag on
 * each row can therefore be cast to the class for its branch. Avatar taps go to UserClickListener
 * or FeedUserClickListener, and blog content taps go to NewsClickListener.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HotNewsAdapter extends BaseListAdapter {
    Context context;
    /**
     * Read directly by getCount, getView and getItemViewType; it is kept as passed, not copied.
     */
    private List<News> news;
    private LayoutInflater inflater;

    public HotNewsAdapter(Context context, List<News> news) {
        this.context = context;
        this.news = news;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return news.size();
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
        News new_message = news.get(position);
        Logger.logInfo("" + position);
        // The branch is picked by getItemViewType. Any idtype other than "feed" takes the blog
        // layout, including link and video items.
        switch (getItemViewType(position)) {
            case TYPE_BLOG: {
                BlogHolder blogHolder;
                // A new blog row is inflated, its views are looked up, and it is then filled; the
                // else branch fills the same views on a recycled row taken from the tag.
                if (convertView == null) {
                    blogHolder = new BlogHolder();
                    convertView = inflater
                            .inflate(R.layout.hot_new_blog_item, null);
                    blogHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.hot_mnew_item_content_image);
                    blogHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.hot_mnew_item_user_head);
                    blogHolder.username = (TextView) convertView.findViewById(R.id.hot_mnew_item_username);
                    blogHolder.time = (TextView) convertView.findViewById(R.id.hot_mnew_item_time);
                    blogHolder.content = (TextView) convertView.findViewById(R.id.hot_mnew_item_content);
                    blogHolder.subject = (TextView) convertView.findViewById(R.id.hot_mnew_item_subject);
                    blogHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.hot_mnew_item_content_rl);
                    Uri uri = Uri.parse(new_message.getAvatar());
                    PrefsUtils.putString("useraaaaaa",new_message.getAvatar());
                    blogHolder.avatar.setImageURI(uri);
                        String imgsrc = new_message.getImage().getSrc();
                        // An image source that is null or empty hides the image, so a recycled row
                        // never keeps the previous item's picture.
                        if (imgsrc != null && !imgsrc.equals("")) {

                            Uri uri_img = Uri.parse(imgsrc);
                            // 图片焦点偏上，便于显示人脸
                            PointF faceCenterB = new PointF(0.5F, 0.3F);
                            // A focus point of (0.5, 0.3) centres cropping horizontally and a
                            // little above the middle when the drawee crops the image.
                            blogHolder.image.getHierarchy().setActualImageFocusPoint(faceCenterB);
                            blogHolder.image.setImageURI(uri_img);
                            blogHolder.image.setVisibility(View.VISIBLE);
                        } else {
                            blogHolder.image.setVisibility(View.GONE);
                        }

                    // The empty-string prefix makes a null content value display as "null" instead
                    // of being passed to setText as null.
                    blogHolder.content.setText(""+new_message.getContent());
                    blogHolder.time.setText(TimeUtils.formatRelativeTime(new_message.getDateline()) + "发表日志");
                    blogHolder.username.setText("" + new_message.getUsername());
                    blogHolder.subject.setText("《" + new_message.getSubject() + "》");
                    convertView.setTag(blogHolder);
                } else {
                    blogHolder = (BlogHolder) convertView.getTag();
                    String imgsrc = new_message.getImage().getSrc();
                    if (imgsrc != null && !imgsrc.equals("")) {
                        Uri uri_img = Uri.parse(imgsrc);

                        PointF faceCenterB = new PointF(0.5F, 0.3F);
                        blogHolder.image.getHierarchy().setActualImageFocusPoint(faceCenterB);
                        blogHolder.image.setImageURI(uri_img);
                        blogHolder.image.setVisibility(View.VISIBLE);
                    } else {
                        blogHolder.image.setVisibility(View.GONE);
                    }
                    Uri uri = Uri.parse(new_message.getAvatar());
                    blogHolder.avatar.setImageURI(uri);
                    blogHolder.content.setText(""+new_message.getContent());
                    blogHolder.time.setText(TimeUtils.formatRelativeTime(new_message.getDateline()) + "发表日志");
                    blogHolder.username.setText(""+ new_message.getUsername());
                    blogHolder.subject.setText("《" + new_message.getSubject() + "》");

                }
                // Both listeners are made again on every bind so that they hold the item now at
                // this position.
                blogHolder.avatar.setOnClickListener(new UserClickListener(this, new_message));
                // Only the blog layout's content area opens the item; feed rows have no content
                // click handler.
                blogHolder.contentLayout.setOnClickListener(new NewsClickListener(this, new_message));
                break;
            }
            case TYPE_FEED: {
                FeedHolder feedHolder;
                // A new feed row is inflated and filled; the else branch refills a recycled
                // FeedHolder with the same rules.
                if (convertView == null) {
                    feedHolder = new FeedHolder();
                    convertView = inflater
                            .inflate(R.layout.hot_new_feed_item, null);
                    feedHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.hot_new_item_user_head);
                    feedHolder.content = (TextView) convertView.findViewById(R.id.hot_new_item_content);
                    feedHolder.time = (TextView) convertView.findViewById(R.id.hot_new_item_time);
                    feedHolder.username = (TextView) convertView.findViewById(R.id.hot_new_item_username);
                    feedHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.content_image);
                    Uri uri = Uri.parse(new_message.getAvatar());
                    String imgsrc = new_message.getImage().getSrc();
                    Logger.logInfo("" + new_message.getImage().getSrc());
                    feedHolder.avatar.setImageURI(uri);
                    feedHolder.content.setText(""+new_message.getContent());
                    feedHolder.time.setText(TimeUtils.formatRelativeTime(new_message.getDateline()) + "发表状态");
                    feedHolder.username.setText(""+new_message.getUsername());

                    if (imgsrc != null && !"".equals(imgsrc)) {
                        Uri uri_img = Uri.parse(imgsrc);
                        // 按屏幕宽度等比缩放图片高度
                        int screenWidth = DeviceUtils.getScreenWidth(context) - ToastUtil.dip2px(20);
                        // Width and height arrive as strings; a missing or non-positive width
                        // leaves the height as wrap_content.
                        int imgheight = parseDimension(new_message.getImage().getHeight());
                        int imgwidth = parseDimension(new_message.getImage().getWidth());
                        // For example, a screen 1080 px wide with dip2px(20) equal to 60 gives
                        // screenWidth 1020; an 800×600 image then gives 600×1020/800 = 765 px.
                        // With a width of 0 the division is skipped and the height wraps its
                        // content.
                        int viewheight = imgwidth > 0 ? (imgheight * screenWidth) / imgwidth
                                : LinearLayout.LayoutParams.WRAP_CONTENT;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, viewheight);
                        feedHolder.image.setLayoutParams(layoutParams);
                        feedHolder.image.setImageURI(uri_img);
                        // CENTER_INSIDE keeps the whole image inside the sized view without
                        // cropping it.
                        feedHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        feedHolder.image.setVisibility(View.VISIBLE);
                    } else {
                        feedHolder.image.setVisibility(View.GONE);
                    }
                    convertView.setTag(feedHolder);
                } else {
                    feedHolder = (FeedHolder) convertView.getTag();
                    Uri uri = Uri.parse(new_message.getAvatar());
                    feedHolder.avatar.setImageURI(uri);
                    feedHolder.content.setText(""+new_message.getContent());
                    feedHolder.time.setText(TimeUtils.formatRelativeTime(new_message.getDateline()) + "发表状态");
                    feedHolder.username.setText("" + new_message.getUsername());

                    String imgsrc = new_message.getImage().getSrc();

                    // The size is worked out again on every recycled bind, because the row may
                    // have been sized for a different image.
                    if (imgsrc != null && !"".equals(imgsrc)) {
                        int screenWidth = DeviceUtils.getScreenWidth(context) - ToastUtil.dip2px(20);
                        int imgheight = parseDimension(new_message.getImage().getHeight());
                        int imgwidth = parseDimension(new_message.getImage().getWidth());
                        int viewheight = imgwidth > 0 ? (imgheight * screenWidth) / imgwidth
                                : LinearLayout.LayoutParams.WRAP_CONTENT;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, viewheight);
                        feedHolder.image.setLayoutParams(layoutParams);

                        Uri uri_img = Uri.parse(imgsrc);
                        feedHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        feedHolder.image.setImageURI(uri_img);
                        feedHolder.image.setVisibility(View.VISIBLE);
                    } else {
                        feedHolder.image.setVisibility(View.GONE);
                    }
                }
                // Feed rows route avatar taps through FeedUserClickListener instead of
                // UserClickListener.
                feedHolder.avatar.setOnClickListener(new FeedUserClickListener(this, new_message));
                break;
            }
        }
        return convertView;
    }

    public static class FeedHolder {
        SimpleDraweeView avatar;
        TextView content;
        TextView username;
        TextView time;
        SimpleDraweeView image;
    }

    public static class BlogHolder {
        SimpleDraweeView avatar;
        TextView content;
        TextView username;
        TextView time;
        TextView subject;
        RelativeLayout contentLayout;
        SimpleDraweeView image;
    }

    /**
     * These are the values returned by getItemViewType. The list requires them to stay in the
     * range 0 to getViewTypeCount()-1.
     */
    private static final int TYPE_BLOG = 0;
    private static final int TYPE_FEED = 1;
    private static final int TYPE_OTHER = 2;

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_BLOG;
        // "blog", "link", "video" and any unknown idtype all map to TYPE_BLOG, and only "feed"
        // maps to TYPE_FEED, so every returned value is 0 or 1.
        switch (news.get(position).getIdtype()) {
            case "blog":
                type = TYPE_BLOG;
                break;
            case "feed":
                type = TYPE_FEED;
                break;
            case "link":
                type = TYPE_BLOG;
                break;
            case "video":
                type = TYPE_BLOG;
                break;
            default:
                type = TYPE_BLOG;
        }
        Logger.logError("position = " + position + "  type =" + news.get(position).getIdtype());
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // The value must match the number of distinct types returned by getItemViewType, which are
        // 0 and 1, so recycled rows are never handed to the wrong branch.
        return 2;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text that is not a
     * number, so any missing or malformed size becomes 0.
     */
    private static int parseDimension(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
