/*
 * Receives the result of a follow request made from the official account page. On success it sets
 * followed to "1", switches the button image and raises the shared following count. It then posts
 * a Follow_UserInfo event on the default EventBus so other screens learn of the change. On failure
 * it shows the error text it was given.
 */
package cn.elnefen.mcbplus.ui.center;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

class OfficalFollowListener implements FollowManager.FollowCallback {
    private final OfficalCenterActivity activity;

    OfficalFollowListener(OfficalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        // 关注成功的处理
        activity.followed = "1";
        activity.followButton.setImageResource(R.mipmap.follow_offical_img);

        // 更新全局关注数量
        UserStatsManager.getInstance().incrementFollowingCount();

        // 广播关注状态变化事件
        Follow_UserInfo event = new Follow_UserInfo();
        // No fields are set on the event, so subscribers only learn that the follow state changed.
        EventBus.getDefault().post(event);

        ToastUtil.show("关注成功");
    }

    @Override
    public void onFailure(String error) {
        // 关注失败的处理
        ToastUtil.show(error);
    }
}
