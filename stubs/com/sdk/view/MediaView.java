// Stand-in for the ad service core (com.sdk.view.MediaView): the video player of a video ad.
package com.sdk.view;

import android.content.Context;
import android.widget.VideoView;

public class MediaView extends VideoView {
    public MediaView(Context context) {
        super(context);
    }

    public void stop() {
        stopPlayback();
    }
}
