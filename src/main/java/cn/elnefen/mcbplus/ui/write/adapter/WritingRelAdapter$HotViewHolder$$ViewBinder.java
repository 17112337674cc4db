/*
 * Finds the hot_tv view in the row and stores it in the holder's hottv field; unbind puts null
 * back.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class WritingRelAdapter$HotViewHolder$$ViewBinder<T extends WritingRelAdapter.HotViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'hottv'");
    target.hottv = finder.castView(view, R.id.hot_tv, "field 'hottv'");
  }

  @Override public void unbind(T target) {
    target.hottv = null;
  }
}
