/*
 * Handles a tap on a row's unfollow button, using the same checks in the same order as the follow
 * path. Self-action is refused with a toast, a logged-out user triggers onLoginRequired, and a
 * blocked login does nothing. Only then does FollowManager unfollow the user's uid, and an
 * UnfollowResultCallback that keeps this listener handles the outcome.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

class UnfollowClickListener implements View.OnClickListener {
    final FollowsAdapter adapter;
    final Follow_UserInfo user;
    final FollowsAdapter.FollowHolder holder;

    UnfollowClickListener(FollowsAdapter adapter, Follow_UserInfo user, FollowsAdapter.FollowHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Comparing the stored "userid" preference with the row's uid stops a user from
        // unfollowing themselves before login is checked.
        if(PrefsUtils.getInt("userid") == Integer.parseInt(user.getUid())){
            ToastUtil.show("不允许该操作");
            return;
        }
        if(!MCBApplication.isLoggedIn()){
            adapter.getListener().onLoginRequired();
        }else {
            // A blocked state drops the tap silently, with no toast or callback.
            if (!LoginChecker.isBlocked()) {
                FollowManager.getInstance().unfollow(Integer.parseInt(user.getUid()), new UnfollowResultCallback(this));
            }
        }
    }
}
