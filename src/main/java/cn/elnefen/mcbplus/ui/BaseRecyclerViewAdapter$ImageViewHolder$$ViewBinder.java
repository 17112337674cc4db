/*
 * Fills an ImageViewHolder's image field with the SimpleDraweeView whose id is image inside the
 * source view, and fails with the field name if it is absent; unbind resets the field to null.
 */
package cn.elnefen.mcbplus.ui;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BaseRecyclerViewAdapter$ImageViewHolder$$ViewBinder<T extends BaseRecyclerViewAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.image = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
	}

	@Override public void unbind(T target) {
		target.image = null;
	}
}
