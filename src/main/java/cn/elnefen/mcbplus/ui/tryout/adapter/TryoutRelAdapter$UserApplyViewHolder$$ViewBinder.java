/*
 * Binds the four views of one user application row: an avatar drawee and text views for the user
 * name, the relative time and the application words. The adapter fills all four on each bind and
 * sets the avatar's click listener. Each lookup is required and cast to the field's type, so a
 * layout without one of these ids, or with another widget class there, throws during holder
 * construction; unbind nulls all four fields.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TryoutRelAdapter$UserApplyViewHolder$$ViewBinder<T extends TryoutRelAdapter.UserApplyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.dacalarSlvUserHead = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.dacalar_slv_user_head, "field 'dacalarSlvUserHead'"), R.id.dacalar_slv_user_head, "field 'dacalarSlvUserHead'");
    target.dacalarSlvUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dacalar_slv_username, "field 'dacalarSlvUsername'"), R.id.dacalar_slv_username, "field 'dacalarSlvUsername'");
    target.dacalarSlvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dacalar_slv_time, "field 'dacalarSlvTime'"), R.id.dacalar_slv_time, "field 'dacalarSlvTime'");
    target.dacalarSlvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dacalar_slv_content, "field 'dacalarSlvContent'"), R.id.dacalar_slv_content, "field 'dacalarSlvContent'");
  }

  @Override public void unbind(T target) {
    target.dacalarSlvUserHead = null;
    target.dacalarSlvUsername = null;
    target.dacalarSlvTime = null;
    target.dacalarSlvContent = null;
  }
}
