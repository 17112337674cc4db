/*
 * Applies a successful unfollow to the row at once, mirroring the follow callback: it restores the
 * pink follow label, sets followed to 0, lowers the following count, posts an event and tells the
 * adapter's listener.
 */
package cn.elnefen.mcbplus.ui.category.list;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class UnfollowRequestCallback implements FollowManager.UnfollowCallback {
	final UnfollowClickListener parent;

	UnfollowRequestCallback(UnfollowClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String uid) {
		parent.holder.followButton.setText("+ 关注");
		parent.holder.followButton.setBackgroundResource(R.drawable.corners_follow_pink);
		parent.entity.setFollowed("0");
		UserStatsManager.getInstance().decrementFollowingCount();

		Follow_UserInfo follow_userInfo = new Follow_UserInfo();
		EventBus.getDefault().post(follow_userInfo);
		ToastUtil.showToast("取消关注成功");
		// getListener() is called here without a null check, so a listener must be set before an
		// unfollow succeeds.
		parent.adapter.getListener().onFollowChanged();
	}

	@Override
	public void onFailure(String errMessage) {
		// On failure, only a toast is shown; the row keeps its followed state.
		ToastUtil.showToast("取消关注失败");
	}
}
