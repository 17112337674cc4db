/*
 * Binds street posts to list rows showing title, relative time, username, avatar, an optional
 * category icon and an image grid. For each row it builds an AuthorDetailBean that the avatar,
 * content and image click listeners all share. The activity owns the list passed in and mutates
 * it, then calls finishLoading or finishWithNoMore to redraw and stop the pull indicators. The
 * category icon is a tappable shortcut to that category's list, shown only when showCategory is
 * true.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.gridview.ImgGridView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.bean.StreetImage;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

public class StreetAdapter extends BaseAdapter{

    /**
     * Category ids as stored in a post's catid; 6 has no constant, so getCategoryIcon returns 0
     * for it.
     */
    private static final int CATEGORY_SKINCARE = 1;
    private static final int CATEGORY_MAKEUP = 2;
    private static final int CATEGORY_SALON = 3;
    private static final int CATEGORY_BODY = 4;
    private static final int CATEGORY_HEALTH = 5;
    private static final int CATEGORY_MISC = 7;
    private static final int MAX_COUNT = 10;

    Context context;
    private LayoutInflater inflater;
    private List<StreetBean> streets;
    private boolean showCategory;

    int screenWidth;

    /**
     * Set after construction through setTracker and handed to every image grid adapter; it can be
     * null.
     */
    Tracker tracker;

    public StreetAdapter(Context context, List<StreetBean> streets, boolean showCategory) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.streets = streets;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        this.showCategory = showCategory;
    }

    /**
     * Call after changing the backing list: redraws the rows, re-enables load-more, then stops the
     * refresh or load-more indicator that matches the request.
     */
    public void finishLoading(SListView listView, boolean refresh) {
        super.notifyDataSetChanged();
        listView.setPullLoadEnable(true);
        Logger.logInfo("count: " + getCount());

        if (refresh) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * Used when no further pages are wanted: redraws, disables load-more and stops only the
     * refresh indicator.
     */
    public void finishWithNoMore(SListView listView) {
        super.notifyDataSetChanged();
        listView.setPullLoadEnable(false);
        listView.stopRefresh();
    }

    @Override
    public int getCount(){
        // Counts the caller's list directly, so changes show only after one of the finish methods
        // notifies.
        return streets.size();
    }

    @Override
    public Object getItem(int i){
        return null;
    }

    @Override
    public long getItemId(int i){
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;

        // Standard holder pattern: lookups run once per inflated row, and recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.streetdetails_item, null);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.new_title);
            holder.username = (TextView) convertView.findViewById(R.id.user_name);
            holder.categoryIcon = (ImageView) convertView.findViewById(R.id.category_icon);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.user_head);
            holder.date = (TextView) convertView.findViewById(R.id.new_time);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.streetdetails_content);

            holder.imageGrid = (ImgGridView) convertView.findViewById(R.id.new_gridview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StreetBean street = this.streets.get(position);

        Uri uri1 = Uri.parse(street.getMiddle_avatar());

        holder.title.setText(street.getSubject());
        holder.date.setText(TimeUtils.formatRelativeTime(street.getDateline()));
        // Concatenating with an empty string shows a null username as the text "null".
        holder.username.setText("" + street.getUsername());
        holder.avatar.setImageURI(uri1);
        // Three states: with showCategory off the icon is GONE and takes no space; with an empty,
        // null or unmapped catid it is INVISIBLE and keeps its space.
        if (showCategory) {
            String catId = street.getCatid();
            Logger.logError("catId ======================================= " + catId);
            if (catId != null && !catId.equals("")) {
                // For example, catid "3" gives the salon icon and a click listener, while "6" maps
                // to 0 and hides the icon.
                int icon2 = getCategoryIcon(Integer.parseInt(catId));
                if (icon2 != 0) {
                    holder.categoryIcon.setImageResource(icon2);
                    holder.categoryIcon.setVisibility(View.VISIBLE);
                    holder.categoryIcon.setOnClickListener(new CategoryClickListener(this,catId));
                } else {
                    holder.categoryIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.categoryIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.categoryIcon.setVisibility(View.GONE);
        }

        // A fresh author bean per bind carries the ids, avatar and subject that the detail screens
        // and the analytics label need.
        AuthorDetailBean author = new AuthorDetailBean();
        author.setUid(street.getUid());
        author.setBlogid(street.getBlogid());
        author.setUsername(street.getUsername());
        author.setAvatar(street.getMiddle_avatar());
        author.setSubject(street.getSubject());

        String imgJson = street.getImglist();
        List<StreetImage> images = parseImages(imgJson);

        // parseImages returns null for a null or empty string, so both that and an empty array
        // hide the grid.
        if (images != null && images.size() > 0) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            // A new grid adapter is built on every bind so that a recycled row never shows another
            // post's images.
            holder.imageGrid.setAdapter(createImageAdapter(images, author, tracker));

        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // Both listeners are recreated on each bind so that taps target this row's post, not a
        // recycled row's.
        holder.avatar.setOnClickListener(new StreetItemClickListener(this, street));
        holder.contentLayout.setOnClickListener(new ArticleClickListener(this, author, street));

        return convertView;
    }

    /**
     * 将json字符串转换成 StreetImage 对象列表
     *
     * @param json 字符串json
     * @return 解析后的StreetImage 对象
     */
    private List<StreetImage> parseImages(String json){
        // Parses a JSON array into StreetImage objects with fastjson; the result stays null when
        // there is no JSON text.
        List<StreetImage> images = null;
        if (json != null && !json.equals("")) {
            images = JSON.parseArray(json, StreetImage.class);
        }

        return  images;
    }

    private ImageGridAdapter createImageAdapter(List<StreetImage> images, AuthorDetailBean author, Tracker tracker){
        ImageGridAdapter adapter = new ImageGridAdapter(context, images, author, tracker);
        return  adapter;
    }

    class ViewHolder {

        TextView title;
        TextView date;
        TextView username;
        SimpleDraweeView avatar;
        RelativeLayout contentLayout;
        ImageView categoryIcon;

        ImgGridView imageGrid;
    }

    /**
     * 根据分类id获取分类图标
     *
     * @param category 分类id
     * @return 图标id
     */
    private int getCategoryIcon(int category){
        // Any id not listed keeps 0, which callers treat as having no icon.
        int icon = 0;
        switch (category) {
            case CATEGORY_SKINCARE:
                icon = R.mipmap.skincare_icon_img;
                break;
            case CATEGORY_MAKEUP:
                icon = R.mipmap.makeup_icon_img;
                break;
            case CATEGORY_SALON:
                icon = R.mipmap.salon_icon_img;
                break;
            case CATEGORY_BODY:
                icon = R.mipmap.body_icon_img;
                break;
            case CATEGORY_HEALTH:
                icon = R.mipmap.health_icon_img;
                break;
            case CATEGORY_MISC:
                icon = R.mipmap.miscell_icon_img;
                break;
        }

        return icon;
    }

    /**
     * Affects only rows bound after the call, since grids pick up the tracker when they are
     * created.
     */
    public void setTracker(Tracker t){
        this.tracker = t;
    }
}
