/*
 * Fills the apply row holder's participateinBtn from its item view and clears it on unbind;
 * findRequiredView throws if the id is missing, and castView throws if the view is not a TextView.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class TryoutRelAdapter$ApplyViewHolder$$ViewBinder<T extends TryoutRelAdapter.ApplyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.participateinBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.participatein_btn, "field 'participateinBtn'"), R.id.participatein_btn, "field 'participateinBtn'");
  }

  @Override public void unbind(T target) {
    target.participateinBtn = null;
  }
}
