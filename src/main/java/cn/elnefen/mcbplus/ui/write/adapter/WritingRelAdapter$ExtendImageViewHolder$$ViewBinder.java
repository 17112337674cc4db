/*
 * Looks up the expanding-image row's image view and expand icon by resource id and stores them in
 * the ExtendImageViewHolder fields; unbind sets both fields back to null.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class WritingRelAdapter$ExtendImageViewHolder$$ViewBinder<T extends WritingRelAdapter.ExtendImageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row, and the quoted field name is the
    // text used in that error.
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.expand, "field 'expand'");
    target.expand = finder.castView(view, R.id.expand, "field 'expand'");
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.expand = null;
  }
}
