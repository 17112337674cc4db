/*
 * Handles the button on an already-followed author. It asks the adapter's listener to start login
 * when the user is logged out, stops for a blocked user, and otherwise sends an unfollow request
 * for the entity's uid.
 */
package cn.elnefen.mcbplus.ui.category.list;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.MpBean.VariablesEntity.MplistEntity;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;

class UnfollowClickListener implements View.OnClickListener {
	final MpAdapter adapter;
	final MplistEntity entity;
	final MpAdapter.MpViewHolder holder;

	UnfollowClickListener(MpAdapter adapter, MplistEntity entity, MpAdapter.MpViewHolder holder) {
		this.adapter = adapter;
		this.entity = entity;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// 未登录跳到登录
		if (!MCBApplication.isLoggedIn()) {
			if (adapter.getListener() != null)
				adapter.getListener().onLoginRequired();
			return;
		}
		if (LoginChecker.isBlocked())
			return;

		// The uid must be numeric; the callback gets this listener so it can reach the row's
		// holder and entity.
		FollowManager.getInstance().unfollow(Integer.parseInt(entity.getUid()), new UnfollowRequestCallback(this));
	}
}
