/*
 * Switches OtherCenterActivity's refresh text and icon for each message code. Messages come from
 * the activity; finishRefresh, for one, sends MSG_HIDE_REFRESH after clearing the refreshing flag.
 */
package cn.elnefen.mcbplus.ui.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Updates the refresh hint views of OtherCenterActivity, on the MSG_ codes declared there.
 */
class OtherCenterHandler extends Handler {
    final OtherCenterActivity activity;

    OtherCenterHandler(OtherCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case OtherCenterActivity.MSG_PULL_REFRESH:
                activity.refreshText.setText("下拉刷新!");
                activity.refreshText.setVisibility(View.VISIBLE);

                break;
            case OtherCenterActivity.MSG_RELEASE_REFRESH:
                // The release text only changes while no refresh is running.
                if (!activity.dragTopLayout.isRefreshing()) activity.refreshText.setText("松开刷新!");
                break;
            case OtherCenterActivity.MSG_HIDE_REFRESH:
                activity.refreshText.setVisibility(View.INVISIBLE);
                // Because finishRefresh clears the refreshing flag before sending this, the icon
                // is hidden at the end of a load, while a hide sent during an active refresh keeps
                // it.
                if (!activity.dragTopLayout.isRefreshing()) activity.refreshIcon.setVisibility(View.INVISIBLE);
                break;
            case OtherCenterActivity.MSG_LOADING:
                activity.refreshIcon.setVisibility(View.VISIBLE);
                activity.refreshText.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
