/*
 * Binds the photograph row's image view and its root card to the PhotoGraphViewHolder fields by
 * id, and unbind clears both fields.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class WritingRelAdapter$PhotoGraphViewHolder$$ViewBinder<T extends WritingRelAdapter.PhotoGraphViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photograph, "field 'photograph'");
    target.photograph = finder.castView(view, R.id.photograph, "field 'photograph'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    // castView fails here unless the view with the root id is the CardView that the field
    // declares.
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    target.photograph = null;
    target.root = null;
  }
}
