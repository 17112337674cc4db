/*
 * Receives the result of an unfollow request made from the official account page. On success it
 * sets followed to "0", restores the add-follow image and lowers the shared following count. It
 * then posts a Follow_UserInfo event on the default EventBus so other screens learn of the change.
 */
package cn.elnefen.mcbplus.ui.center;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class OfficalUnfollowListener implements FollowManager.UnfollowCallback {
    private final OfficalCenterActivity activity;

    OfficalUnfollowListener(OfficalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        // 取消关注成功的处理
        activity.followed = "0";
        activity.followButton.setImageResource(R.mipmap.follow_add_img);

        // 更新全局关注数量
        UserStatsManager.getInstance().decrementFollowingCount();

        // 广播关注状态变化事件
        Follow_UserInfo event = new Follow_UserInfo();
        EventBus.getDefault().post(event);

        ToastUtil.show("取消关注成功");
    }

    /**
     * The error text passed in is not shown. The user always sees the same fixed failure message.
     */
    @Override
    public void onFailure(String error) {
        // 取消关注失败的处理
        ToastUtil.show("取消关注失败");
    }
}
