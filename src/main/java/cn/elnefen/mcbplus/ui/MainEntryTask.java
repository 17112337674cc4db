/*
 * TimerTask that opens MainActivity from the splash video screen with a fade and finishes that
 * screen, so Back does not return to it. SplashActivityVideo posts it to a main-looper Handler, so
 * run executes on the UI thread.
 */
package cn.elnefen.mcbplus.ui;

import android.content.Intent;

import cn.elnefen.mcbplus.R;

import java.util.TimerTask;

class MainEntryTask extends TimerTask {
    final SplashActivityVideo activity;

    MainEntryTask(SplashActivityVideo splashActivityVideo) {
        activity = splashActivityVideo;
    }

    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        activity.finish();
    }
}
