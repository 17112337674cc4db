/*
 * Binds category items to list rows: each row shows a thumbnail, avatar, username, title and
 * formatted time, and gets fresh click listeners for the avatar and thumbnail. The listeners read
 * context and sourceTag straight from this adapter, so those fields are package-private. Binding
 * the last row also stores that item's dateline in preferences under a key built from sourceTag.
 */
package cn.elnefen.mcbplus.ui.category.list;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.CategoryBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter {
    private List<CategoryBean> categories;
    /**
     * Tag of the list this adapter serves; it feeds the tracking tags and names the preference key
     * for the last item's time.
     */
    String sourceTag;

    Context context;

    public CategoryAdapter(Context context, List<CategoryBean> categories, String sourceTag) {
        this.context = context;
        this.categories = categories;
        this.sourceTag = sourceTag;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return null == categories ? 0 : categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the position, not the item.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final CategoryBean bean = categories.get(i);

        // A new row is inflated only when there is no view to recycle. A recycled row keeps its
        // ViewHolder in its tag, so the findViewById lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.categroy_lv_item, null);
            holder = new ViewHolder();
            holder.thumb = (SimpleDraweeView) view.findViewById(R.id.item_image_category);
            holder.avatar = (SimpleDraweeView) view.findViewById(R.id.category_item_user_avatar);
            holder.userName = (TextView) view.findViewById(R.id.category_item_user_name);
            holder.time = (TextView) view.findViewById(R.id.category_itme_time);
            holder.title = (TextView) view.findViewById(R.id.category_item_title);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //1 获取图片
        final Uri uri = Uri.parse(bean.getThumb());
        holder.thumb.setImageURI(uri);

        //2 设置头像
        Uri uri_a = Uri.parse(bean.getMiddle_avatar());
        holder.avatar.setImageURI(uri_a);

        //3 点击作者头像的跳转
        holder.avatar.setOnClickListener(new AuthorAvatarClickListener(this, bean));

        //4 设置用户名
        holder.userName.setText(bean.getUsername());

        //5 设置标题
        holder.title.setText(bean.getSubject());

        //6 设置时间
        holder.time.setText(TimeUtils.formatDate(bean.getDateline()));

        //7 控制连续加载
        if (i + 1 == categories.size() && null != bean) {
            Logger.logError("time" + TimeUtils.formatDate(bean.getDateline()));
            // Runs only when i is the last index, for example i = 19 in a list of 20. With
            // sourceTag x the key is category_list_time_x, so lists with different tags keep
            // separate times.
            PrefsUtils.putString("category_list_time_" + sourceTag, bean.getDateline());
        }

        //8 点击图片后的页面跳转
        final AuthorDetailBean autherDetailBean = new AuthorDetailBean();
        // The author bean carries the item id as blogid, along with the uid, username and middle
        // avatar, for whichever screen the thumbnail opens.
        autherDetailBean.setUid(bean.getUid());
        autherDetailBean.setBlogid(bean.getItemid());
        autherDetailBean.setUsername(bean.getUsername());
        autherDetailBean.setAvatar(bean.getMiddle_avatar());

        // Listeners and the author bean are made anew on every bind, because a recycled row may
        // now show a different item.
        holder.thumb.setOnClickListener(new ArticleClickListener(this, bean, autherDetailBean));

        return view;
    }

    @Override
    public void setTracker(com.google.analytics.tracking.android.Tracker tracker, int page, String pageTag) {
        super.setTracker(tracker, page, pageTag);
    }

    class ViewHolder {
        SimpleDraweeView thumb;
        SimpleDraweeView avatar;
        TextView userName;
        TextView time;
        TextView title;
    }
}
