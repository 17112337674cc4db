/*
 * Turns numbered messages into changes on CenterFragment's refresh hint text and icon, plus a
 * cover upload for code 3001; DragStateListener posts codes 3002 to 3005 while the header is
 * dragged.
 */
package cn.elnefen.mcbplus.ui.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CenterMessageHandler extends Handler {

    final CenterFragment owner;

    CenterMessageHandler(CenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3002: // pull refresh
                owner.refreshText.setVisibility(View.VISIBLE);
                break;
            case 3003: // release refresh
                if (!owner.dragLayout.isRefreshing()) owner.refreshText.setText("松开刷新!");
                break;
            case 3004: // hide refresh
                owner.refreshText.setVisibility(View.INVISIBLE);
                // The icon stays visible while the drag layout is still refreshing, so the loading
                // icon shown by 3005 stays up until the refresh ends.
                if (!owner.dragLayout.isRefreshing()) owner.refreshIcon.setVisibility(View.INVISIBLE);

                break;
            case 3005: // loading
                owner.refreshIcon.setVisibility(View.VISIBLE);
                owner.refreshText.setVisibility(View.INVISIBLE);
                break;
            case 3001: // upload cover
                owner.uploadCover();
                break;
            default:
                break;
        }
    }
}
