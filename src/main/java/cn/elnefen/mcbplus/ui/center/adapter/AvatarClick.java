/*
 * Forwards a click on a user's avatar to the adapter's listener, skipping the call when none is
 * set; the uid is passed through Integer.parseInt, so it must be a decimal integer string.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.util.Logger;

class AvatarClick implements View.OnClickListener {
    final FollowListAdapter adapter;
    final Follow_UserInfo info;

    AvatarClick(FollowListAdapter adapter, Follow_UserInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Logger.logError("MpBean.getUid() ===== " + info.getUid());
        if (adapter.getListener() != null)
            adapter.getListener().onUserClick(Integer.parseInt(info.getUid()), info.getUsertype());
    }
}
