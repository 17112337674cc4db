package cn.elnefen.mcbplus.ui.center.adapter;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Result of a follow started in mutual mode.
 */
class FollowCallback2 implements FollowManager.FollowCallback {
    final FollowClick parent;

    FollowCallback2(FollowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.holder.followButton.setImageResource(R.mipmap.follow_btn_img);
                        // "1" makes isZero false on the next bind, so the row keeps its
                        // new state.
                        parent.info.setMutual("1");

                        UserStatsManager.getInstance().incrementFollowingCount();

                        // The changed user object is posted so other screens holding it can
                        // refresh.
                        EventBus.getDefault().post(parent.info);
                        ToastUtil.show("关注成功");
                        // getListener must be set, or this throws after the toast.
                        parent.adapter.getListener().onFollowChanged();
    }

    @Override
    public void onFailure(String s) {
        ToastUtil.show("关注失败");
    }
}
