/*
 * Maps drag progress of CenterFragment's drag layout to refresh hint messages and, on release,
 * reloads the current tab and the signed-in user's info.
 */
package cn.elnefen.mcbplus.ui.center;

import android.os.Message;

import cn.elnefen.mcbplus.ui.center.lib.DragTopLayout;

class DragStateListener implements DragTopLayout.DragListener {
    final CenterFragment owner;

    DragStateListener(CenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(DragTopLayout.DragState state) {
    }

    @Override
    public void onDrag(float percent) {
        if(percent == 1) {
            Message msg = new Message();
            msg.what = 3004; // hide refresh
            owner.handler.sendMessage(msg);
        } else if(!owner.dragLayout.isRefreshing()) {
            Message msg = new Message();
            msg.what = 3002; // pull refresh
            owner.handler.sendMessage(msg);
        }

        // Past 1.5 both messages go out in order: 1.6 while idle sends 3002 and then 3003, so the
        // hint is shown and then switched to the release text.
        if (percent > 1.5F) {
            Message msg = new Message();
            msg.what = 3003; // release refresh
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onRelease() {
        Message msg = new Message();
        msg.what = 3005; // loading
        owner.handler.sendMessage(msg);
        // The 3005 message is only queued, so these loads start before the handler shows the
        // loading icon.
        owner.tabPages.get(owner.currentTabIndex).loadData();
        owner.userInfoPresenter.requestOwnUserInfo();
    }
}
