/*
 * Applies a successful unfollow started from MutualUnfollowClick: the button takes the image
 * getView pairs with following, the mutual value becomes the empty string that the non-mutual
 * branch tests with isEmpty, and the following count is decremented. The user is then posted on
 * EventBus and the adapter's listener is told; failure only shows a toast.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class MutualUnfollowCallback implements FollowManager.UnfollowCallback {
    final MutualUnfollowClick parent;

    MutualUnfollowCallback(MutualUnfollowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.holder.followButton.setImageResource(R.mipmap.follow_del_img);
                parent.info.setMutual("");

                UserStatsManager.getInstance().decrementFollowingCount();

                EventBus.getDefault().post(parent.info);
                ToastUtil.show("取消关注成功");
                parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String s) {
        ToastUtil.show("取消关注失败");
    }
}
