/*
 * Applies a successful unfollow started from UnfollowClick in mutual mode: the button takes the
 * image getView pairs with following, the following count is decremented, the updated user is
 * posted on EventBus and the adapter's listener is told. Failure only shows a toast.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class UnfollowCallback2 implements FollowManager.UnfollowCallback {
    final UnfollowClick parent;

    UnfollowCallback2(UnfollowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.holder.followButton.setImageResource(R.mipmap.follow_del_img);
                    // "0" makes isZero true on the next bind.
                    parent.info.setMutual("0");

                    UserStatsManager.getInstance().decrementFollowingCount();

                    EventBus.getDefault().post(parent.info);

                    ToastUtil.show("取消关注成功");
                    // Unlike AvatarClick, no null check is made, so a listener must be set before
                    // this runs.
                    parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String s) {
        ToastUtil.show("取消关注失败");
    }
}
