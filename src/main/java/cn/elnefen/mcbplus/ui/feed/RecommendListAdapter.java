/*
 * Binds RecommendBean items to pop_lv_item rows that show a thumbnail and avatar through Fresco
 * SimpleDraweeView, plus the author name, a formatted date and the subject. Each bind builds an
 * AuthorDetailBean and attaches new content and avatar click listeners. Those listeners read this
 * adapter's context and its inherited tracker. Binding the last position stores that item's
 * dateline under the "pop_list_time" preference.
 */
package cn.elnefen.mcbplus.ui.feed;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.RecommendBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendListAdapter extends BaseListAdapter {

    private List<RecommendBean> recommends;

    /**
     * Package-private so the click listeners can start activities with it.
     */
    Context context;

    public RecommendListAdapter(Context context, List<RecommendBean> recommends){

        this.context = context;

        this.recommends = recommends;

    }

    @Override
    public int getCount() {

        return recommends.size();

    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed; rows read beans straight from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RecommendViewHolder viewHolder = null;

        final RecommendBean bean = recommends.get(position);

        // View holder pattern. New rows inflate the layout once and cache child views in the tag,
        // and recycled rows reuse them. Every view is therefore set again below, so no data from a
        // previous item remains.
        if(convertView == null){

            viewHolder = new RecommendViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.pop_lv_item, null, false);

            viewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_image_pop);

            viewHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.pop_item_user_avatar);

            viewHolder.userName = (TextView) convertView.findViewById(R.id.pop_item_user_name);

            viewHolder.time = (TextView) convertView.findViewById(R.id.pop_itme_time);

            viewHolder.title = (TextView) convertView.findViewById(R.id.pop_item_title_text);

            convertView.setTag(viewHolder);
        }else{

            viewHolder = (RecommendViewHolder) convertView.getTag();

        }

        Uri imageUri = Uri.parse(bean.getThumb());

        Uri avatarUri = Uri.parse(bean.getAvatar());

        viewHolder.image.setImageURI(imageUri);

        viewHolder.avatar.setImageURI(avatarUri);

        // The middle-size avatar goes to the detail bean, while the row itself shows getAvatar().
        final AuthorDetailBean authorDetail = new AuthorDetailBean();

        authorDetail.setUid(bean.getUid());

        authorDetail.setBlogid(bean.getItemid());

        authorDetail.setUsername(bean.getUsername());

        authorDetail.setAvatar(bean.getMiddle_avatar());

        viewHolder.image.setOnClickListener(new RecommendContentClickListener(this, bean, authorDetail));

        viewHolder.avatar.setOnClickListener(new RecommendAvatarClickListener(this, bean));

        viewHolder.userName.setText(bean.getUsername());

        viewHolder.time.setText(TimeUtils.formatDate(bean.getDateline()));

        viewHolder.title.setText(bean.getSubject());

        // MATRIX scale type draws the image through the matrix below: no scaling, shifted 100
        // pixels up.
        viewHolder.image.setScaleType(ImageView.ScaleType.MATRIX);

        Matrix matrix = new Matrix();

        matrix.postTranslate(0, -100); // 在Y方向向上偏移100

        // 在设置对象回图片中
        viewHolder.image.setImageMatrix(matrix);

        Logger.logError("position ===" + position);

        // Only the last row writes, for example position 9 of a 10-item list. The stored value is
        // the dateline of whichever item is last when it is bound.
        if (position + 1  == recommends.size() && recommends != null) {

            Logger.logError("time" + TimeUtils.formatDate(bean.getDateline()));

            PrefsUtils.putString("pop_list_time", bean.getDateline());

        }

        return convertView;
    }

    public static class RecommendViewHolder{

        SimpleDraweeView image;

        SimpleDraweeView avatar;

        TextView userName;

        TextView time;

        TextView title;

    }
}
