/*
 * Dialog button handler that sets isShowVideo to false, posts skipRunnable after 3500 ms and
 * requests splash data, matching the cancel path.
 */
package cn.elnefen.mcbplus.ui;

import android.content.DialogInterface;

class SplashDenyListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashDenyListener(SplashActivity jStartPageActivity) {
        activity = jStartPageActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.isShowVideo = false;
        activity.handler.postDelayed(activity.skipRunnable, 3500L);
        activity.requestSplashData();
    }
}
