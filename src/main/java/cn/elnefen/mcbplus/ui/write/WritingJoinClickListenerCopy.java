/*
 * Responds to a join tap on a WritingActivityCopy for the writing it was built with. When
 * MCBApplication reports a login, it opens CommitWritingActivity with the writing's tid as the
 * "blogid" extra. Otherwise it shows a login-required toast and opens LoginActivity. Both use
 * startActivityForResult with code 1. Whichever screen opens, the click is then logged as a
 * button_click event to the primary and secondary trackers.
 */
package cn.elnefen.mcbplus.ui.write;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.WritingBean;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

class WritingJoinClickListenerCopy implements View.OnClickListener {
    final WritingActivityCopy activity;
    final WritingBean writing;

    WritingJoinClickListenerCopy(WritingActivityCopy writingactivitycopy, WritingBean writingbean) {
        super();
        activity = writingactivitycopy;
        writing = writingbean;
    }

    public void onClick(View v) {
        if(MCBApplication.isLoggedIn()) {
            Intent intent = new Intent(activity, CommitWritingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("blogid", writing.getTid());
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1);
        } else {
            ToastUtil.showToast("需要登录才能进行投稿操作");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 1);
        }
        // Tracking runs after navigation on both branches. A null tracker is skipped, so the event
        // is sent to zero, one or two trackers.
        if(activity.trackerPrimary != null) {
            activity.trackerPrimary.send(MapBuilder.createEvent(activity.pageCategory, "button_click", "我要参加", null).build());
        }
        if(activity.trackerSecondary != null) {
            activity.trackerSecondary.send(MapBuilder.createEvent(activity.pageCategory, "button_click", "我要参加", null).build());
        }
    }
}
