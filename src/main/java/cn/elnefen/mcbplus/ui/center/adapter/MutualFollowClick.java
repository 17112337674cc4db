/*
 * Handles the follow button on a FollowListAdapter row outside mutual mode, in the branch getView
 * picks when isEmpty is true. After the same three guards as the other follow clicks (own account,
 * login, block) it asks FollowManager to follow the parsed user id and hands the result to
 * MutualFollowCallback.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

class MutualFollowClick implements View.OnClickListener {
    final FollowListAdapter adapter;
    final Follow_UserInfo info;
    final FollowListAdapter.FollowHolder holder;

    MutualFollowClick(FollowListAdapter adapter, Follow_UserInfo info, FollowListAdapter.FollowHolder holder) {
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
        // Not logged in: the adapter's listener is asked to handle login and nothing else runs.
        if (!MCBApplication.isLoggedIn()) {
            adapter.getListener().onLoginRequired();
            return;
        }
        if (LoginChecker.isBlocked()) {
            return;
        }
        FollowManager.getInstance().follow(Integer.parseInt(info.getUid()), new MutualFollowCallback(this));
    }
}
