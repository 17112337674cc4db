/*
 * Applies the result of an unfollow request in the same way as FollowCallback does for follows. On
 * success it restores the "+ 关注" button with the pink drawable, sets followed to "0", decrements
 * the shared following count, toasts and notifies the listener. On failure it only toasts.
 */
package cn.elnefen.mcbplus.ui.feed;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

class UnfollowCallback implements FollowManager.UnfollowCallback {

    final UnfollowClickListener parent;

    UnfollowCallback(UnfollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String responseBody) {
        parent.holder.followButton.setText("+ 关注");
        parent.holder.followButton.setBackgroundResource(R.drawable.corners_follow_pink);
        parent.bean.setFollowed("0");
        UserStatsManager.getInstance().decrementFollowingCount();
        ToastUtil.show("取消关注成功");
        parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String responseBody) {
        ToastUtil.show("取消关注失败");
    }

}
