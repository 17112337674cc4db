/*
 * Looks up comment_title in the division row's view and stores it in commentTitle, which the
 * adapter sets to a fixed title; unbind sets the field back to null.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class TryoutRelAdapter$DivisionViewHolder$$ViewBinder<T extends TryoutRelAdapter.DivisionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.commentTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_title, "field 'commentTitle'"), R.id.comment_title, "field 'commentTitle'");
  }

  @Override public void unbind(T target) {
    target.commentTitle = null;
  }
}
