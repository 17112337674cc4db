/*
 * Finds the expanding-text row's subtitle, expand icon and clickable expand root by id and puts
 * them into the ExtendTxtViewHolder fields; unbind nulls the same three fields, so the holder
 * stops referring to the row's views.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class WritingRelAdapter$ExtendTxtViewHolder$$ViewBinder<T extends WritingRelAdapter.ExtendTxtViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.expand, "field 'expand'");
    // castView throws if the found view is not the type the field declares, so the layout and the
    // field types must stay in step.
    target.expand = finder.castView(view, R.id.expand, "field 'expand'");
    view = finder.findRequiredView(source, R.id.expandRoot, "field 'expandRoot'");
    target.expandRoot = finder.castView(view, R.id.expandRoot, "field 'expandRoot'");
  }

  @Override public void unbind(T target) {
    target.subtitle = null;
    target.expand = null;
    target.expandRoot = null;
  }
}
