/*
 * Maps the drag header's movement onto the official account page. onDrag turns the drag percent
 * into hint messages for the activity's handler. onRelease posts the loading message and then
 * reloads data. onStateChanged hides the user description when the header collapses and shows it
 * in any other state.
 */
package cn.elnefen.mcbplus.ui.center;

import android.os.Message;
import android.view.View;

import cn.elnefen.mcbplus.ui.center.lib.DragTopLayout;

class OfficalDragListener implements DragTopLayout.DragListener {
    private final OfficalCenterActivity activity;

    OfficalDragListener(OfficalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(DragTopLayout.DragState state) {
        if (state == DragTopLayout.DragState.COLLAPSED) {
            if (activity.userDesView != null) {
                activity.userDesView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Unlike the collapsed branch, userDesView has no null check here, so it must be set
            // before the layout leaves the collapsed state.
            activity.userDesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDrag(float percent) {

        // A percent of exactly 1 sends the done message. Any other value sends the pull hint
        // unless a refresh is already running. For example, 1.2 sends only the pull hint, while
        // 1.6 sends pull and then release.
        if (percent == 1){
            Message m = new Message();
            m.what = OfficalCenterActivity.MSG_REFRESH_DONE;
            activity.handler.sendMessage(m);
        }else if(!activity.dragLayout.isRefreshing()){//往下拉
            Message m = new Message();
            m.what = OfficalCenterActivity.MSG_PULL_REFRESH;
            activity.handler.sendMessage(m);
        }

        // Past 1.5 the hint changes to release-to-refresh; this is checked separately, so the pull
        // hint may be sent too.
        if (percent > 1.5f){//松开
            Message m = new Message();
            m.what = OfficalCenterActivity.MSG_RELEASE_REFRESH;
            activity.handler.sendMessage(m);
        }
    }


    @Override
    public void onRelease() {
        Message m = new Message();
        m.what = OfficalCenterActivity.MSG_LOADING;
        activity.handler.sendMessage(m);

        // A reload starts on every release, however far the drag went.
        activity.reloadData();
    }
}
