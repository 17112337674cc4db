/*
 * Handles the join button of TryoutActivity. A logged-in user is sent to TryoutApplicationActivity
 * for the bean's tid; anyone else gets a toast and LoginActivity. Either way, the click is then
 * logged as a button_click event to each tracker the activity has set.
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

class TryoutApplyClickListener implements View.OnClickListener {

	final TryoutActivity activity;
	final TryoutBean bean;

	TryoutApplyClickListener(TryoutActivity tryoutActivity, TryoutBean b) {
		activity = tryoutActivity;
		bean = b;
	}

	@Override
	public void onClick(View v) {
		if (MCBApplication.isLoggedIn()) {
			Intent intent = new Intent(activity, TryoutApplicationActivity.class);
			Bundle bundle = new Bundle();
			// The tid goes in as a String under "blogid", while the declaration listeners put that
			// key as an int.
			bundle.putString("blogid", bean.getTid());
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
		} else {
			ToastUtil.show("需要登录才能进行投稿操作");
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 1);
		}

		if (activity.trackerPrimary != null) {
			activity.trackerPrimary.send(MapBuilder.createEvent(activity.pageCategory, "button_click", "我要参加", null).build());
		}

		if (activity.trackerSecondary != null) {
			activity.trackerSecondary.send(MapBuilder.createEvent(activity.pageCategory, "button_click", "我要参加", null).build());
		}
	}
}
