/*
 * Reads the "video" string extra as a URI in onCreate, gives the view a MediaController and starts
 * playback at once, with no wait for the user; onDestroy stops playback on that same view.
 */
package cn.elnefen.mcbplus.ui.info;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.video.MyVideoView;

/**
 * Plays the "video" extra (a URL) full screen with the standard media controls.
 */
public class VideoPlayerActivity extends Activity {
    MyVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = (MyVideoView) findViewById(R.id.video_player_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the playback that onCreate started, so it does not outlive the screen.
        videoView.stopPlayback();
    }
}
