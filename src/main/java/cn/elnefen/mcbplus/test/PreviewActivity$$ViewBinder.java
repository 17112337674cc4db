/*
 * Wires a PreviewActivity's three EditText fields to the views with ids contentID, name and uid
 * found in the source, and fails with the quoted field name if one is missing; unbind sets all
 * three fields back to null.
 */
package cn.elnefen.mcbplus.test;

import android.widget.EditText;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.id = (EditText) finder.castView(finder.findRequiredView(source, R.id.contentID, "field 'id'"), R.id.contentID, "field 'id'");
		target.name = (EditText) finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
		target.uid = (EditText) finder.castView(finder.findRequiredView(source, R.id.uid, "field 'uid'"), R.id.uid, "field 'uid'");
	}

	@Override public void unbind(T target) {
		target.id = null;
		target.name = null;
		target.uid = null;
	}
}
