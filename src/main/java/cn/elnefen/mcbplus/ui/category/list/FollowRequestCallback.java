/*
 * Applies a successful follow to the row at once: it changes the button's label and background,
 * marks the entity as followed, raises the following count, posts an event and notifies the
 * adapter's listener.
 */
package cn.elnefen.mcbplus.ui.category.list;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class FollowRequestCallback implements FollowManager.FollowCallback {
	final FollowClickListener parent;

	FollowRequestCallback(FollowClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String uid) {
		parent.holder.followButton.setText("已关注");
		parent.holder.followButton.setBackgroundResource(R.drawable.corners_follow_gary);
		// Setting followed to 1 makes the next bind of this entity show the followed state with an
		// UnfollowClickListener.
		parent.entity.setFollowed("1");
		UserStatsManager.getInstance().incrementFollowingCount();

		Follow_UserInfo follow_userInfo = new Follow_UserInfo();
		// Posts a new, empty Follow_UserInfo on the default EventBus so that subscribers can react
		// to the change.
		EventBus.getDefault().post(follow_userInfo);
		ToastUtil.showToast("关注成功");
		parent.adapter.trackEvent("" + parent.adapter.buildTag(parent.adapter.sourceTag, "top"), " follow_click", parent.entity.getUsername());
		// getListener is not null-checked here, unlike in the click listeners.
		parent.adapter.getListener().onFollowChanged();
	}

	@Override
	public void onFailure(String errMessage) {
		// On failure, only a toast is shown; the button and the entity keep their state.
		ToastUtil.showToast("关注失败");
	}
}
