/*
 * Handles the follow button on a FollowListAdapter row in mutual mode, in the branch getView picks
 * when isZero is true. The click passes three guards in order, then asks FollowManager to follow
 * the row's user id, with FollowCallback2 updating the row on success.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

class FollowClick implements View.OnClickListener {
    final FollowListAdapter adapter;
    final Follow_UserInfo info;
    final FollowListAdapter.FollowHolder holder;

    FollowClick(FollowListAdapter adapter, Follow_UserInfo info, FollowListAdapter.FollowHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Comparing the stored user id to the row's id stops users following themselves, and runs
        // before the login check; parseInt needs a decimal uid.
        if (PrefsUtils.getInt("userid") == Integer.parseInt(info.getUid())) {
            ToastUtil.show("不允许该操作");
            return;
        }
        if (!MCBApplication.isLoggedIn()) {
            adapter.getListener().onLoginRequired();
            return;
        }
        // A blocked account returns with no message.
        if (LoginChecker.isBlocked()) {
            return;
        }
        FollowManager.getInstance().follow(Integer.parseInt(info.getUid()), new FollowCallback2(this));
    }
}
