/*
 * Dialog button handler that sets isShowVideo to true, posts skipRunnable to run after 3500 ms and
 * requests splash data. The flag is set first so the data response later sees the user's choice.
 */
package cn.elnefen.mcbplus.ui;

import android.content.DialogInterface;

class SplashConfirmListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashConfirmListener(SplashActivity jStartPageActivity) {
        activity = jStartPageActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.isShowVideo = true;
        activity.handler.postDelayed(activity.skipRunnable, 3500L);
        activity.requestSplashData();
    }
}
