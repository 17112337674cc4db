/*
 * Handles the unfollow button on a FollowListAdapter row outside mutual mode. A click is stopped
 * with a toast when the stored user id equals the row's id, sent to the adapter's login handler
 * when nobody is logged in, or dropped silently for a blocked account; otherwise FollowManager
 * unfollows the parsed user id and MutualUnfollowCallback applies the result.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

class MutualUnfollowClick implements View.OnClickListener {
    final FollowListAdapter adapter;
    final Follow_UserInfo info;
    final FollowListAdapter.FollowHolder holder;

    MutualUnfollowClick(FollowListAdapter adapter, Follow_UserInfo info, FollowListAdapter.FollowHolder holder) {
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
        FollowManager.getInstance().unfollow(Integer.parseInt(info.getUid()), new MutualUnfollowCallback(this));
    }
}
