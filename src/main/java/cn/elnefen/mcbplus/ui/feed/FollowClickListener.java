/*
 * Starts a follow request from a user-list row. A logged-out user is sent to the listener's login
 * prompt and nothing else happens. Otherwise a follow_click event is tracked and, unless
 * LoginChecker.isBlocked() returns true, FollowManager follows the parsed uid with a
 * FollowCallback that reads this listener's bean, holder and adapter.
 */
package cn.elnefen.mcbplus.ui.feed;

import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.TpBean;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class FollowClickListener implements View.OnClickListener {

    final TpBean bean;
    final UserListAdapter adapter;
    /**
     * The row's view holder is kept so the callback can restyle the button after the request
     * returns.
     */
    final UserListAdapter.UserViewHolder holder;

    FollowClickListener(UserListAdapter adapter, TpBean bean, UserListAdapter.UserViewHolder holder) {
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
        if (adapter.tracker != null) {
            adapter.tracker.send(MapBuilder.createEvent("beauty家", "follow_click",
                    StringUtils.asIs(bean.getUsername()), null).build());
        }
        boolean requesting = LoginChecker.isBlocked();
        if (!requesting) {
            FollowManager.getInstance().follow(Integer.parseInt(bean.getUid()),
                    new FollowCallback(this));
        }
    }

}
