/*
 * Starts playback as soon as the media player is prepared, so the splash video begins without user
 * action.
 */
package cn.elnefen.mcbplus.ui;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SplashActivityVideo activity;

    VideoPreparedListener(SplashActivityVideo splashActivityVideo) {
        activity = splashActivityVideo;
    }

    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
