/*
 * Assigns a NotMoreViewHolder's not_more_comment field the TextView with the matching id inside
 * the source, and raises an error that names the field when it cannot be found; unbind sets it
 * back to null.
 */
package cn.elnefen.mcbplus.ui;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class BaseRecyclerViewAdapter$NotMoreViewHolder$$ViewBinder<T extends BaseRecyclerViewAdapter.NotMoreViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.not_more_comment = (TextView) finder.castView(finder.findRequiredView(source, R.id.not_more_comment, "field 'not_more_comment'"), R.id.not_more_comment, "field 'not_more_comment'");
	}

	@Override public void unbind(T target) {
		target.not_more_comment = null;
	}
}
