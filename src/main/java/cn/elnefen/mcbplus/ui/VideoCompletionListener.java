/*
 * Runs when the splash video finishes. If a tracker exists, it sends the same start event as the
 * start button. It then opens MainActivity with a fade and finishes the video screen. Unlike the
 * image branches, no delay is used.
 */
package cn.elnefen.mcbplus.ui;

import android.content.Intent;
import android.media.MediaPlayer;

import cn.elnefen.mcbplus.R;

import com.google.analytics.tracking.android.MapBuilder;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashActivityVideo activity;

    VideoCompletionListener(SplashActivityVideo splashActivityVideo) {
        activity = splashActivityVideo;
    }

    public void onCompletion(MediaPlayer mp) {
        if (activity.tracker != null)
            activity.tracker.send(MapBuilder.createEvent("start_page_bottom", "nav_button_click", "start", null).build());
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        activity.finish();
    }
}
