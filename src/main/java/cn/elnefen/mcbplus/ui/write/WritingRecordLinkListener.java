/*
 * Opens WritingRecordActivity for the blog that WritingActivityCopy holds. blogId is read at click
 * time and turned into the "blogid" string extra, so a later change to the activity's blogId is
 * picked up.
 */
package cn.elnefen.mcbplus.ui.write;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WritingRecordLinkListener implements View.OnClickListener {
    final WritingActivityCopy activity;

    WritingRecordLinkListener(WritingActivityCopy writingactivitycopy) {
        super();
        activity = writingactivitycopy;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, WritingRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("blogid", String.valueOf(activity.blogId));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
