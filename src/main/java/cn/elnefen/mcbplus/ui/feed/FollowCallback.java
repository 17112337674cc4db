/*
 * Applies the result of a follow request started by FollowClickListener. On success it switches
 * the tapped row's button to the followed look, increments the shared following count, toasts and
 * notifies the adapter's listener. On failure it only toasts.
 */
package cn.elnefen.mcbplus.ui.feed;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

class FollowCallback implements FollowManager.FollowCallback {

    final FollowClickListener parent;

    FollowCallback(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String responseBody) {
        parent.holder.followButton.setText("已关注");
        parent.holder.followButton.setBackgroundResource(R.drawable.corners_follow_gary);
        // UserListAdapter.getView reads this field, so on the next bind of the row it attaches the
        // unfollow action.
        parent.bean.setFollowed("1");
        UserStatsManager.getInstance().incrementFollowingCount();
        ToastUtil.show("关注成功");
        parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String responseBody) {
        ToastUtil.show("关注失败");
    }

}
