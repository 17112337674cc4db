/*
 * Drives pull-to-refresh on another user's page. onDrag turns the header's drag percent into hint
 * messages for the activity's handler. onRelease posts the loading message and reloads the first
 * page. Collapse and expand state changes are not used.
 */
package cn.elnefen.mcbplus.ui.center;

import android.os.Message;

import cn.elnefen.mcbplus.ui.center.lib.DragTopLayout;

class OtherDragListener implements DragTopLayout.DragListener {
    private final OtherCenterActivity activity;

    OtherDragListener(OtherCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(DragTopLayout.DragState state) {
    }

    @Override
    public void onDrag(float percent) {

        // Exactly 1 sends the hide message. Any other value sends the pull hint unless a refresh
        // is running. For example, 1.8 sends both the pull and release messages in one call.
        if (percent == 1){
            Message m = new Message();
            m.what = OtherCenterActivity.MSG_HIDE_REFRESH;
            activity.handler.sendMessage(m);
        }else if(!activity.dragTopLayout.isRefreshing()){//往下拉
            Message m = new Message();
            m.what = OtherCenterActivity.MSG_PULL_REFRESH;
            activity.handler.sendMessage(m);
        }

        // Release hint once the drag goes past 1.5; this can also follow a pull hint from above.
        if (percent > 1.5f){//松开
            Message m = new Message();
            m.what = OtherCenterActivity.MSG_RELEASE_REFRESH;
            activity.handler.sendMessage(m);
        }

    }

    /**
     * The loading message is queued and the first page reloads on every release, however far the
     * drag went.
     */
    @Override
    public void onRelease() {
        Message m = new Message();
        m.what = OtherCenterActivity.MSG_LOADING;
        activity.handler.sendMessage(m);
        //往下拉刷新数据
        activity.reloadFirstPage();
    }
}
