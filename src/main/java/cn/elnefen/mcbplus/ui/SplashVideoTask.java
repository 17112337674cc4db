/*
 * TimerTask that opens SplashActivityVideo with the activity's imagePath, videoPath and
 * isShowVideo as extras, fades over and finishes the splash. If the paths are null or their files
 * are absent, the video screen falls back to its default image.
 */
package cn.elnefen.mcbplus.ui;

import android.content.Intent;

import cn.elnefen.mcbplus.R;

import java.util.TimerTask;

class SplashVideoTask extends TimerTask {
    final SplashActivity activity;

    SplashVideoTask(SplashActivity jStartPageActivity) {
        activity = jStartPageActivity;
    }

    public void run() {
        Intent intent = new Intent(activity, SplashActivityVideo.class);
        intent.putExtra("imagePath", activity.imagePath);
        intent.putExtra("videoPath", activity.videoPath);
        intent.putExtra("isShowVideo", activity.isShowVideo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        activity.finish();
    }
}
