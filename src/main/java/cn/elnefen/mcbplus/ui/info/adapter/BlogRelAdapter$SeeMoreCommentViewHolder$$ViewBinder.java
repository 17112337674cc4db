/*
 * Binds the see-more holder's show-all-comments view, which the adapter gives a click listener,
 * and clears it on unbind.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class BlogRelAdapter$SeeMoreCommentViewHolder$$ViewBinder<T extends BlogRelAdapter.SeeMoreCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if base_not_comment_item lacks this id or the view there is not a TextView.
    view = finder.findRequiredView(source, R.id.btn_show_all_comment, "field 'btnShowAllComment'");
    target.btnShowAllComment = finder.castView(view, R.id.btn_show_all_comment, "field 'btnShowAllComment'");
  }

  @Override public void unbind(T target) {
    target.btnShowAllComment = null;
  }
}
