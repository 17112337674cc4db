/*
 * Abstract RecyclerView adapter base that leaves creating, counting and binding items to
 * subclasses. It supplies the pieces for three row kinds, each with a type constant: text, image,
 * and a "no more comments" row. A row is made in two steps. First an inflate method builds the
 * item view from its layout. Then the matching create method wraps that view in a holder, which
 * passes the click listener to ItemClickViewHolder and binds its widget field.
 */
package cn.elnefen.mcbplus.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 评论列表的Adapter，需要调用方实现方法
 *
 */
public abstract class BaseRecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * 文字类型
     */
    public static final int VIEW_TYPE_TEXT = 10;
    /**
     * 图片类型
     */
    public static final int VIEW_TYPE_IMAGE = 11;
    /**
     * 无更多评论项
     */
    public static final int VIEW_TYPE_NOT_MORE = 12;
    /**
     * 其它类型
     */
    public static final int VIEW_TYPE_OTHER = 9;

    /**
     * 文字类型的viewHolder
     *
     */
    public class TxtViewHolder extends ItemClickViewHolder {

        @Bind(R.id.text)
         public TextView text;


        public TxtViewHolder(View itemView,OnItemClickListener onItemClickListener) {
            super(itemView,onItemClickListener);
            // This runs after super so the holder is set up before ButterKnife fills text from
            // itemView; the view passed in must contain an R.id.text view or binding fails.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 无更多评论的viewHolder
     *
     */
    public class NotMoreViewHolder extends ItemClickViewHolder {

        @Bind(R.id.not_more_comment)
         public TextView not_more_comment;

        public NotMoreViewHolder(View itemView,OnItemClickListener onItemClickListener) {
            super(itemView,onItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 图片类型的viewHolder
     *
     */
    public class ImageViewHolder extends ItemClickViewHolder {

        @Bind(R.id.image)
         public SimpleDraweeView image;

        public ImageViewHolder(View itemView,OnItemClickListener onItemClickListener) {
            super(itemView,onItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 创建文字类型的viewHolder
     */
    public BaseRecyclerViewAdapter<T>.TxtViewHolder createTxtViewHolder(View view, ItemClickViewHolder.OnItemClickListener onItemClickListener) {
        // The holder classes are inner, not static, so each needs an enclosing adapter instance;
        // these factories supply this one.
        return new TxtViewHolder(view,onItemClickListener);
    }

    /**
     * 创建图片类型的viewHolder
     */
    public BaseRecyclerViewAdapter<T>.ImageViewHolder createImageViewHolder(View view, ItemClickViewHolder.OnItemClickListener onItemClickListener) {
        return new ImageViewHolder(view,onItemClickListener);
    }

    /**
     * 创建无更多评论的viewHolder
     */
    public BaseRecyclerViewAdapter<T>.NotMoreViewHolder createNotMoreViewHolder(View view, ItemClickViewHolder.OnItemClickListener onItemClickListener) {
        return new NotMoreViewHolder(view,onItemClickListener);
    }

    public View inflateTextItem(ViewGroup viewGroup) {
        // attachToRoot is false because the parent only supplies layout parameters, and
        // RecyclerView attaches the returned view itself.
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.base_item_text, viewGroup, false);
    }

    public View inflateImageItem(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.base_item_image, viewGroup, false);
    }

    /**
     * Pass the result to createNotMoreViewHolder, whose binding requires a not_more_comment view
     * in the inflated layout.
     */
    public View inflateNotMoreItem(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.base_not_more_comment_item, viewGroup, false);
    }
}
