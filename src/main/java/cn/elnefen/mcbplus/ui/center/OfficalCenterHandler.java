package cn.elnefen.mcbplus.ui.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the UI changes requested by the drag listeners: 3002 shows the hint, 3003 sets release
 * text, 3004 hides both, 3005 shows the spinner icon.
 */
class OfficalCenterHandler extends Handler {
    private final OfficalCenterActivity activity;

    OfficalCenterHandler(OfficalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3002:
                activity.refreshText.setVisibility(View.VISIBLE);
                break;
            case 3003:
                // The text is kept during an ongoing refresh.
                if (!activity.dragLayout.isRefreshing()) {
                    activity.refreshText.setText("松开刷新!");
                }
                break;
            case 3004:
                activity.refreshText.setVisibility(View.INVISIBLE);
                // The icon stays visible while a refresh is running, so the spinner remains until
                // it completes.
                if (!activity.dragLayout.isRefreshing()) {
                    activity.refreshIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case 3005:
                activity.refreshIcon.setVisibility(View.VISIBLE);
                activity.refreshText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
