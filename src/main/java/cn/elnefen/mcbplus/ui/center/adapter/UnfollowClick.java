/*
 * Handles the unfollow button on a FollowListAdapter row in mutual mode, the branch getView takes
 * when isZero is false. Guards run in a fixed order: the user's own row toasts and stops, a
 * logged-out session goes to the listener's login handler, and a blocked account stops silently.
 * Only then does FollowManager unfollow the parsed id, with UnfollowCallback2 updating the row.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

class UnfollowClick implements View.OnClickListener {
    final FollowListAdapter adapter;
    final Follow_UserInfo info;
    final FollowListAdapter.FollowHolder holder;

    UnfollowClick(FollowListAdapter adapter, Follow_UserInfo info, FollowListAdapter.FollowHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (PrefsUtils.getInt("userid") == Integer.parseInt(info.getUid())) {
            ToastUtil.show("不允许该操作");
            return;
        }
        if (!MCBApplication.isLoggedIn()) {
            adapter.getListener().onLoginRequired();
            return;
        }
        if (LoginChecker.isBlocked()) {
            return;
        }
        FollowManager.getInstance().unfollow(Integer.parseInt(info.getUid()), new UnfollowCallback2(this));
    }
}
