/*
 * Opens a user's home screen when the avatar in a category row is tapped, choosing the screen by
 * whether the item carries a user type.
 */
package cn.elnefen.mcbplus.ui.category.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.CategoryBean;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class AuthorAvatarClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	final CategoryBean bean;

	AuthorAvatarClickListener(CategoryAdapter adapter, CategoryBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		// A non-empty usertype goes to the official center with uid and usertype, and logs a
		// view_user_home event. An empty one goes to the other center with only the uid and no
		// event. The uid must be numeric, or parseInt throws.
		if (!bean.getUsertype().equals("")) {
			Intent intent = new Intent(adapter.context, OfficalCenterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("uid", Integer.parseInt(bean.getUid()));
			bundle.putString("usertype", bean.getUsertype());
			intent.putExtras(bundle);
			adapter.trackEvent("" + adapter.buildTag(adapter.sourceTag, "content"), "view_user_home", bean.getUsername());
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, OtherCenterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("uid", Integer.parseInt(bean.getUid()));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}

}
