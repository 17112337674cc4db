/*
 * Handles a tap on an avatar in the user list. It logs the uid and, when the adapter has a
 * tracker, sends a view_user_home event labelled with the username. It then passes the numeric uid
 * and user type to the adapter's listener.
 */
package cn.elnefen.mcbplus.ui.feed;

import android.view.View;

import cn.elnefen.mcbplus.bean.TpBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class AvatarClickListener implements View.OnClickListener {

    final TpBean bean;
    final UserListAdapter adapter;

    AvatarClickListener(UserListAdapter adapter, TpBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Logger.logError("TpBean.getUid() ===== " + bean.getUid());
        if (adapter.tracker != null) {
            adapter.tracker.send(MapBuilder.createEvent("beauty家", "view_user_home",
                    StringUtils.asIs(bean.getUsername()), null).build());
        }
        if (adapter.getListener() != null) {
            // Integer.parseInt throws NumberFormatException for a uid that is not a decimal
            // integer, and then the listener is not reached.
            adapter.getListener().onUserClick(
                    Integer.parseInt(bean.getUid()), bean.getUsertype());
        }
    }

}
