/*
 * Click handler for one followed-user row: it logs the uid and, if the adapter has a listener,
 * passes on the uid parsed as an int and the user type; a non-numeric uid makes Integer.parseInt
 * throw.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.util.Logger;

class FollowClickListener2 implements View.OnClickListener {
    final FollowsAdapter presenter;
    final Follow_UserInfo info;

    FollowClickListener2(FollowsAdapter presenter, Follow_UserInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Logger.logError("MpBean.getUid() ===== "+ info.getUid());
        if(presenter.getListener() != null) {
            presenter.getListener().onUserClick(Integer.parseInt(info.getUid()), info.getUsertype());
        }
    }
}
