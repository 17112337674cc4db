package cn.elnefen.mcbplus.ui;

import android.content.DialogInterface;

/**
 * Declining disables the video and requests splash data.
 */
class SplashDenyListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashDenyListener(SplashActivity jStartPageActivity) {
        activity = jStartPageActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Unlike confirm and cancel, no skip runnable is queued here.
        activity.isShowVideo = false;
        activity.requestSplashData();
    }
}
