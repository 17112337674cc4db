/*
 * Starts an unfollow request from a followed row's button. It uses the same login gate and
 * LoginChecker.isBlocked() check as FollowClickListener but sends no analytics event. It passes an
 * UnfollowCallback that updates this listener's holder, bean and adapter.
 */
package cn.elnefen.mcbplus.ui.feed;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.TpBean;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;

class UnfollowClickListener implements View.OnClickListener {

    final TpBean bean;
    final UserListAdapter adapter;
    final UserListAdapter.UserViewHolder holder;

    UnfollowClickListener(UserListAdapter adapter, TpBean bean, UserListAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // check login status
        if (!MCBApplication.isLoggedIn()) {
            if (adapter.getListener() != null) {
                adapter.getListener().onLoginRequired();
            }
            return;
        }
        // if logged in
        boolean requesting = LoginChecker.isBlocked();
        if (!requesting) {
            // A uid that is not a decimal integer makes parseInt throw, so no request is sent.
            FollowManager.getInstance().unfollow(Integer.parseInt(bean.getUid()),
                    new UnfollowCallback(this));
        }
    }

}
