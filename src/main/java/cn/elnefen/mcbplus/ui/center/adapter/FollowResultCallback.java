/*
 * Updates the UI and the shared state after FollowManager reports on a follow request, reaching
 * the row's holder, user and adapter through the originating FollowClickListener.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class FollowResultCallback implements FollowManager.FollowCallback {
    final FollowClickListener parent;

    FollowResultCallback(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String msg) {
        // On success, the button image is switched, mutual is set to "1", the following count is
        // increased by one, and the updated user is posted on the default EventBus so that
        // subscribers see the change.
        parent.holder.followButton.setImageResource(R.mipmap.follow_btn_img);
        parent.user.setMutual("1");
        UserStatsManager.getInstance().incrementFollowingCount();
        EventBus.getDefault().post(parent.user);
        ToastUtil.show("关注成功");
        parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String msg) {
        // On failure only a toast appears; the button, user and counts stay unchanged.
        ToastUtil.show("关注失败");
    }
}
