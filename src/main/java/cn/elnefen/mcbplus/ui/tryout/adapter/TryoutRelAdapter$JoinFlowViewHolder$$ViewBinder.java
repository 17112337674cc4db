/*
 * Binds the join-flow row's two text views: joinflow_text receives the flow text, and joinflow is
 * the second view the adapter hides together with it when the flow is empty. Both ids are
 * required, and unbind clears both fields.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class TryoutRelAdapter$JoinFlowViewHolder$$ViewBinder<T extends TryoutRelAdapter.JoinFlowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.joinflow_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.joinflow_text, "field 'joinflow_text'"), R.id.joinflow_text, "field 'joinflow_text'");
    target.joinflow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.joinflow, "field 'joinflow'"), R.id.joinflow, "field 'joinflow'");
  }

  @Override public void unbind(T target) {
    target.joinflow_text = null;
    target.joinflow = null;
  }
}
