/*
 * Applies pull-to-refresh header changes to the activity's hint text and spinner icon, in response
 * to message codes posted by the drag listeners. The handler is bound to the looper of the thread
 * that creates it, so the view updates run there.
 */
package cn.elnefen.mcbplus.ui.center;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the UI changes requested by the drag listeners: MSG_PULL_REFRESH shows the hint,
 * MSG_RELEASE_REFRESH sets release text, MSG_REFRESH_DONE hides both, MSG_LOADING shows the
 * spinner icon.
 */
class OfficalCenterHandler extends Handler {
    private final OfficalCenterActivity activity;

    OfficalCenterHandler(OfficalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case OfficalCenterActivity.MSG_PULL_REFRESH:
                activity.refreshText.setVisibility(View.VISIBLE);
                break;
            case OfficalCenterActivity.MSG_RELEASE_REFRESH:
                // While a refresh is running the text is left unchanged, so dragging during a load
                // does not bring back the release prompt.
                if (!activity.dragLayout.isRefreshing()) {
                    activity.refreshText.setText("松开刷新!");
                }
                break;
            case OfficalCenterActivity.MSG_REFRESH_DONE:
                activity.refreshText.setVisibility(View.INVISIBLE);
                // During a refresh only the hint text is hidden. The icon stays visible until no
                // refresh is running.
                if (!activity.dragLayout.isRefreshing()) {
                    activity.refreshIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case OfficalCenterActivity.MSG_LOADING:
                // In the loading state the icon replaces the hint, and the two are never visible
                // together.
                activity.refreshIcon.setVisibility(View.VISIBLE);
                activity.refreshText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
