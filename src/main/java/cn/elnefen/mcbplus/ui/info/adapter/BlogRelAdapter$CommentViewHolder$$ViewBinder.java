/*
 * Connects the six @Bind fields of the comment row holder to views in its inflated item_comment
 * layout, and clears them again on unbind. ButterKnife.bind(this, itemView) in the holder's
 * constructor leads to bind, with the item view as the source.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BlogRelAdapter$CommentViewHolder$$ViewBinder<T extends BlogRelAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView throws if the id is absent from source, and
   * castView throws if the found view is not of the field's type. In either error, the quoted text
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_comment_user_head, "field 'itemCommentUserHead'");
    target.itemCommentUserHead = finder.castView(view, R.id.item_comment_user_head, "field 'itemCommentUserHead'");
    view = finder.findRequiredView(source, R.id.item_comment_username, "field 'itemCommentUsername'");
    target.itemCommentUsername = finder.castView(view, R.id.item_comment_username, "field 'itemCommentUsername'");
    view = finder.findRequiredView(source, R.id.item_comment_time, "field 'itemCommentTime'");
    target.itemCommentTime = finder.castView(view, R.id.item_comment_time, "field 'itemCommentTime'");
    view = finder.findRequiredView(source, R.id.reply_btn, "field 'replyBtn'");
    target.replyBtn = finder.castView(view, R.id.reply_btn, "field 'replyBtn'");
    view = finder.findRequiredView(source, R.id.item_comment_content, "field 'itemCommentContent'");
    target.itemCommentContent = finder.castView(view, R.id.item_comment_content, "field 'itemCommentContent'");
    view = finder.findRequiredView(source, R.id.Lastcontent, "field 'Lastcontent'");
    target.Lastcontent = finder.castView(view, R.id.Lastcontent, "field 'Lastcontent'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemCommentUserHead = null;
    target.itemCommentUsername = null;
    target.itemCommentTime = null;
    target.replyBtn = null;
    target.itemCommentContent = null;
    target.Lastcontent = null;
  }
}
