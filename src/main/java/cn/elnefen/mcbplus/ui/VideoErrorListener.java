/*
 * Handles a splash playback error. It hides the video, shows the image view and schedules the
 * usual two-second jump to MainActivity.
 */
package cn.elnefen.mcbplus.ui;

import android.media.MediaPlayer;
import android.view.View;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final SplashActivityVideo activity;

    VideoErrorListener(SplashActivityVideo splashActivityVideo) {
        activity = splashActivityVideo;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.videoView.setVisibility(View.GONE);
        activity.imageBackground.setVisibility(View.VISIBLE);
        activity.scheduleEnterMain(2000L);
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        return true;
    }
}
