/*
 * Dialog cancel handler that turns isShowVideo off, schedules the activity's skipRunnable 3.5
 * seconds ahead and requests splash data, the same steps as SplashDenyListener.
 */
package cn.elnefen.mcbplus.ui;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnCancelListener {
    final SplashActivity activity;

    SplashCancelListener(SplashActivity jStartPageActivity) {
        activity = jStartPageActivity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.isShowVideo = false;
        activity.handler.postDelayed(activity.skipRunnable, 3500L);
        activity.requestSplashData();
    }
}
