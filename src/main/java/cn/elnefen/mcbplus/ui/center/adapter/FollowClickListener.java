/*
 * Handles a tap on a row's follow button. Three checks run in order: a tap on one's own account is
 * refused with a toast, a logged-out user is sent to the listener's onLoginRequired, and a blocked
 * login does nothing. When all three pass, FollowManager is asked to follow the user's uid, and a
 * FollowResultCallback that keeps this listener, and through it the adapter, user and holder,
 * handles the outcome.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

class FollowClickListener implements View.OnClickListener {
    final FollowsAdapter adapter;
    final Follow_UserInfo user;
    final FollowsAdapter.FollowHolder holder;

    FollowClickListener(FollowsAdapter adapter, Follow_UserInfo user, FollowsAdapter.FollowHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The stored "userid" preference is compared with the parsed uid, so following oneself
        // stops here before any login check.
        if(PrefsUtils.getInt("userid") == Integer.parseInt(user.getUid())){
            ToastUtil.show("不允许该操作");
            return;
        }
        if(!MCBApplication.isLoggedIn()){
            adapter.getListener().onLoginRequired();
        }else {
            // A blocked state drops the tap silently, with no toast or callback.
            if (!LoginChecker.isBlocked()) {
                FollowManager.getInstance().follow(Integer.parseInt(user.getUid()), new FollowResultCallback(this));
            }
        }
    }
}
