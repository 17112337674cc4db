/*
 * Undoes the follow state in the UI and shared counters once FollowManager reports on an unfollow
 * request, reaching the row through the originating UnfollowClickListener.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class UnfollowResultCallback implements FollowManager.UnfollowCallback {
    final UnfollowClickListener parent;

    UnfollowResultCallback(UnfollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String msg) {
        // On success, the button image is switched back, mutual is set to "0", the following count
        // is decreased by one, and the user is posted on the default EventBus for other screens to
        // pick up.
        parent.holder.followButton.setImageResource(R.mipmap.follow_del_img);
        parent.user.setMutual("0");
        UserStatsManager.getInstance().decrementFollowingCount();
        EventBus.getDefault().post(parent.user);
        ToastUtil.show("取消关注成功");
        parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String msg) {
        // On failure only a toast appears; the user's mutual flag and the counts are left as they
        // were.
        ToastUtil.show("取消关注失败");
    }
}
