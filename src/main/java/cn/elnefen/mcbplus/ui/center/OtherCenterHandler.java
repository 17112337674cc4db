package cn.elnefen.mcbplus.ui.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Updates the refresh hint views of OtherCenterActivity. The codes 3002 to 3005 are the MSG_
 * constants declared there.
 */
class OtherCenterHandler extends Handler {
    final OtherCenterActivity activity;

    OtherCenterHandler(OtherCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3002: // pull refresh
                activity.refreshText.setText("下拉刷新!");
                activity.refreshText.setVisibility(View.VISIBLE);

                break;
            case 3003: // release refresh
                // The release text only changes while no refresh is running.
                if (!activity.dragTopLayout.isRefreshing()) activity.refreshText.setText("松开刷新!");
                break;
            case 3004: // hide refresh
                activity.refreshText.setVisibility(View.INVISIBLE);
                if (!activity.dragTopLayout.isRefreshing()) activity.refreshIcon.setVisibility(View.INVISIBLE);
                break;
            case 3005: // loading
                activity.refreshIcon.setVisibility(View.VISIBLE);
                activity.refreshText.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
