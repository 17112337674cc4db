/*
 * Binds each WritingsBean to a row showing the avatar, an optional thumbnail, username, relative
 * time, summary and subject. getView reuses rows through a WritingViewHolder stored as the view
 * tag and attaches fresh click listeners on every bind. The avatar opens the user's center page
 * through WritingUserClickListener. The whole row opens the author page through
 * WritingAuthorClickListener, using an AuthorDetailBean copied from the bean.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WritingsAdapter extends BaseListAdapter {
    private List<WritingsBean> writings;
    /**
     * Package-private so the click listeners in this package can start activities from it.
     */
    Context context;

    public WritingsAdapter(Context context, List<WritingsBean> writings) {
        this.context = context;
        this.writings = writings;
    }

    @Override
    public int getCount() {
        return writings.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final WritingsBean bean = writings.get(i);
        final WritingViewHolder holder;

        // Only a fresh view gets its children looked up; a reused view supplies them from its tag,
        // which holds because every row uses this one layout.
        if (convertView == null) {
           convertView = LayoutInflater.from(context).inflate(R.layout.writing_slv_item, null);
            holder = new WritingViewHolder();
            holder.userHead = (SimpleDraweeView) convertView.findViewById(R.id.writing_slv_item_user_head);
            holder.contentImage = (SimpleDraweeView) convertView.findViewById(R.id.writing_slv_item_content_image);
            holder.username = (TextView) convertView.findViewById(R.id.writing_slv_item_username);
            holder.subject = (TextView) convertView.findViewById(R.id.writing_slv_item_subject);
            holder.time = (TextView) convertView.findViewById(R.id.writing_slv_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.writing_slv_item_content);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.writing_slv_item_rl);
            convertView.setTag(holder);
        } else {
            holder = (WritingViewHolder) convertView.getTag();
        }

        Uri uri = Uri.parse(bean.getMiddle_avatar());
        holder.userHead.setImageURI(uri);

        String thumb = bean.getThumb();

        // Both branches set visibility because a reused row may still be hidden from an earlier
        // bean that had no thumbnail.
        if(thumb == null || thumb.equals("")) {
            holder.contentImage.setVisibility(View.GONE);
        } else {
            Uri rui = Uri.parse(thumb);
            // The focus point is in fractions of the image, horizontally centered and 30% down
            // from the top, and the drawee uses it when cropping with a focus-crop scale type.
            PointF pointF = new PointF(0.5f, 0.3f);
            GenericDraweeHierarchy hierarchy = holder.contentImage.getHierarchy();
            hierarchy.setActualImageFocusPoint(pointF);
            holder.contentImage.setImageURI(rui);
            holder.contentImage.setVisibility(View.VISIBLE);
        }

        holder.username.setText(bean.getUsername());
        holder.time.setText(TimeUtils.formatRelativeTime(bean.getDateline()));
        holder.content.setText(bean.getSummary());
        holder.subject.setText(bean.getSubject());


        // Listeners are rebuilt on each bind so a recycled row acts on its current bean.
        holder.userHead.setOnClickListener(new WritingUserClickListener(this, bean));
        // The author page gets a new AuthorDetailBean holding only the uid, blog id, username and
        // avatar from this row.
        AuthorDetailBean temp = new AuthorDetailBean();
        temp.setUid(bean.getUid());
        temp.setBlogid(bean.getBlogid());
        temp.setUsername(bean.getUsername());
        temp.setAvatar(bean.getMiddle_avatar());

        holder.layout.setOnClickListener(new WritingAuthorClickListener(this, temp));


        return convertView;
    }

    public static class WritingViewHolder {
        SimpleDraweeView userHead;
        SimpleDraweeView contentImage;
        TextView username;
        TextView subject;
        TextView time;
        TextView content;
        RelativeLayout layout;
    }
}
