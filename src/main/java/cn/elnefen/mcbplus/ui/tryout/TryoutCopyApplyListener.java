/*
 * On a join tap in TryoutActivityCopy, routes a logged-in user to TryoutApplicationActivity for
 * the bean's tid and anyone else, after a toast, to LoginActivity. The tap is then reported as a
 * button_click event in the activity's pageCategory to each tracker that is not null.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.TryoutBean;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

class TryoutCopyApplyListener implements View.OnClickListener {
	
	final TryoutActivityCopy activity;
	final TryoutBean bean;
	
	TryoutCopyApplyListener(TryoutActivityCopy tryoutActivity, TryoutBean b) {
		activity = tryoutActivity;
		bean = b;
	}

    @Override
    public void onClick(View v) {
        if (MCBApplication.isLoggedIn()) {
            Intent intent = new Intent(activity, TryoutApplicationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("blogid", bean.getTid());
            intent.putExtras(bundle);
            // Request code 1 is shared with the login branch below, so any result handling has to
            // work for either screen.
            activity.startActivityForResult(intent, 1);
        } else {
            ToastUtil.show("需要登录才能进行投稿操作");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 1);
        }

		// Each tracker is checked on its own; a missing one is skipped without affecting the
		// other.
		if(activity.trackerPrimary !=null){
			activity.trackerPrimary.send(MapBuilder.createEvent(activity.pageCategory, "button_click", "我要参加", null).build());
		}

		if(activity.trackerSecondary !=null){
			activity.trackerSecondary.send(MapBuilder.createEvent(activity.pageCategory,"button_click", "我要参加", null).build());
		}
    }
}
