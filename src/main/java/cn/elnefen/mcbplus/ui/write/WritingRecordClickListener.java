/*
 * Opens WritingRecordActivity for the writing it was built with. The writing's tid goes in the
 * "blogid" string extra, which that screen parses as an integer. It starts without a request code,
 * so no result returns to WritingActivityCopy.
 */
package cn.elnefen.mcbplus.ui.write;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.WritingBean;

class WritingRecordClickListener implements View.OnClickListener {
    final WritingActivityCopy activity;
    final WritingBean writing;

    WritingRecordClickListener(WritingActivityCopy writingactivitycopy, WritingBean writingbean) {
        super();
        activity = writingactivitycopy;
        writing = writingbean;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, WritingRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("blogid", writing.getTid());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
