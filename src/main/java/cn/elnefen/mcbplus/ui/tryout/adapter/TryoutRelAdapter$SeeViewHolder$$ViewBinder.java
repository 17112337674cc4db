/*
 * Binds action_more_btn into the see-more holder, where the adapter attaches a click listener on
 * every bind; a missing id or a non-TextView throws, and unbind nulls the field.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class TryoutRelAdapter$SeeViewHolder$$ViewBinder<T extends TryoutRelAdapter.SeeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.actionMoreBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.action_more_btn, "field 'actionMoreBtn'"), R.id.action_more_btn, "field 'actionMoreBtn'");
  }

  @Override public void unbind(T target) {
    target.actionMoreBtn = null;
  }
}
