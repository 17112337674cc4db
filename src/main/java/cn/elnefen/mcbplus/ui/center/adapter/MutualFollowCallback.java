/*
 * Applies a successful follow started from MutualFollowClick: the button takes the image getView
 * pairs with unfollowing, the mutual value becomes "0" for getView's isEmpty test on the next
 * bind, the following count is incremented, the user is posted on EventBus, a toast shows and the
 * adapter's listener is told. Failure only shows a toast, leaving image and value unchanged.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class MutualFollowCallback implements FollowManager.FollowCallback {
    final MutualFollowClick parent;

    MutualFollowCallback(MutualFollowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.holder.followButton.setImageResource(R.mipmap.follow_btn_img);
                        parent.info.setMutual("0");

                        UserStatsManager.getInstance().incrementFollowingCount();

                        EventBus.getDefault().post(parent.info);
                        ToastUtil.show("关注成功");
                        parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String s) {
        ToastUtil.show("关注失败");
    }
}
