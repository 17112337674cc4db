/*
 * Click handler that starts the video player screen for a blog entry, passing the entry's video
 * value as the extra named video.
 */
package cn.elnefen.mcbplus.ui.info;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.bean.BlogBean;

class VideoPlayClickListener implements View.OnClickListener {
    final InfomationActivityCopy copy;
    final BlogBean bean;

    VideoPlayClickListener(InfomationActivityCopy copy, BlogBean bean) {
        this.copy = copy;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(copy, VideoPlayerActivity.class);
        i.putExtra("video", bean.getVideo());
        copy.startActivity(i);
    }
}
