/*
 * Fills the favourites list rows for one user: each row shows the subject, an optional cover
 * image, a category label, the date and a remove button. getView reuses row views through a holder
 * kept in the view's tag, and it attaches fresh listeners on every bind, so a recycled row never
 * keeps the previous item's click targets. Removal goes through FavRemoveClickListener, which
 * calls showRemoveDialog to ask for confirmation; the dialog's yes button is given the favid and
 * position. The remove listener set from outside is kept in a package field where the package's
 * handlers can reach it.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.CollectionBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 某用户收藏的信息
 */
public class CollectionAdapter extends BaseListAdapter {

    /**
     * Shared with the package's click listeners, which use it to start activities and build
     * dialogs.
     */
    Context context;
    private List<CollectionBean> collections;
    OnRemoveListener removeListener;

    public interface OnRemoveListener {
        void onRemove(int position);
    }

    public CollectionAdapter(Context context, List<CollectionBean> collects) {
        this.context = context;
        this.collections = collects;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return collections.size();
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
        final CollectionBean collection = collections.get(position);
        CollectionAdapter.CollectionViewHolder holder;
        final String favId = collection.getFavid();
        // A null convertView means a new row: the layout is inflated once and its child views are
        // cached in a holder, so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_collect, null);
            holder = new CollectionAdapter.CollectionViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_lv_collect_title);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_collect_img);
            holder.label = (TextView) convertView.findViewById(R.id.item_lv_collect_label);
            holder.timeLabel = (TextView) convertView.findViewById(R.id.item_lv_collect_time);
            holder.button = (LinearLayout) convertView.findViewById(R.id.item_lv_collect_btn);
            convertView.setTag(holder);
        } else {
            holder = (CollectionAdapter.CollectionViewHolder) convertView.getTag();
        }
        holder.title.setText(collection.getSubject());
        String image = collection.getPic().getSrc();
        // Null and empty sources hide the image with GONE, which also removes the space it takes
        // in the row.
        if (image != null && !image.equals("")) {
            Uri uri = Uri.parse(image);
            // The focus point (0.5, 0.3) keeps the image centred horizontally and 30% down from
            // the top when it is cropped to fit.
            PointF focusPoint = new PointF(
                    0.5f,
                    0.3f
            );
            holder.image.getHierarchy().setActualImageFocusPoint(focusPoint);
            holder.image.setImageURI(uri);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // The label is shown only when catid is non-empty and maps to a non-empty name; otherwise
        // INVISIBLE hides it but keeps its space in the layout.
        if (collection.getCatid() != null && !collection.getCatid().equals("")) {
            String category = StringUtils.getSkinTypeName(collection.getCatid());
            Logger.logError("info.getCatid() ==" + category);
            if (category.equals("")) {
                holder.label.setVisibility(View.INVISIBLE);
            } else {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(category);
                holder.label.setOnClickListener(new CategoryClickListener(this, collection));
            }
        } else {
            holder.label.setVisibility(View.INVISIBLE);
        }

        holder.timeLabel.setText(TimeUtils.formatDate(collection.getDateline()));

        // position and favid are captured now, so the dialog later acts on the row as it was bound
        // at this moment.
        holder.button.setOnClickListener(new FavRemoveClickListener(this, position, favId, collection));

        // The author detail for the tapped image uses the favourite's oid as blogid and copies the
        // author's uid, name and avatar.
        final AuthorDetailBean author = new AuthorDetailBean();
        author.setUid(collection.getAuthor().getUid());
        author.setBlogid(collection.getOid());
        author.setUsername(collection.getAuthor().getUsername());
        author.setAvatar(collection.getAuthor().getAvatar());
        holder.image.setOnClickListener(new AuthorDetailClick(this, collection, author));

        return convertView;
    }

    class CollectionViewHolder {
        TextView title;
        SimpleDraweeView image;
        TextView subtitle;
        TextView label;
        TextView timeLabel;
        LinearLayout button;
    }

    /**
     * Shows a yes/no confirmation; the yes button gets a DeleteCollectionClick holding favId and
     * position, and the no button a NoOpDialogClick.
     */
    void showRemoveDialog(final int position, final String favId, String type) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage("是否取消收藏?").setPositiveButton("是", new DeleteCollectionClick(this, favId, position)).setNegativeButton("否", new NoOpDialogClick(this)).show();
    }

    // 收藏列表中移除操作的监听器
    public void setOnRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }
}
