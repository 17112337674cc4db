/*
 * Looks up the TextView with id text in the source and stores it in a TxtViewHolder's text field,
 * and errors with the field name if it is missing; unbind clears it.
 */
package cn.elnefen.mcbplus.ui;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class BaseRecyclerViewAdapter$TxtViewHolder$$ViewBinder<T extends BaseRecyclerViewAdapter.TxtViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.text = (TextView) finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
	}

	@Override public void unbind(T target) {
		target.text = null;
	}
}
