/*
 * Holds the swipe-back setup shared by the activity classes. setupSwipeBack clears the window and
 * decor backgrounds, inflates a SwipeBackLayout and registers a listener. onPostCreate then
 * attaches that layout to the activity, so setupSwipeBack must run first.
 */
package cn.elnefen.mcbplus.module.swipeback.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.module.swipeback.SwipeBackLayout;

public class SwipeBackHelper {

	Activity activity;

	private SwipeBackLayout swipeBackLayout;

	public SwipeBackHelper(Activity activity) {
		this.activity=activity;
	}

	public void setupSwipeBack(){
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		activity.getWindow().getDecorView().setBackgroundDrawable(null);
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(
				R.layout.swipeback_layout, null);
		swipeBackLayout.addSwipeListener(new SwipeBackHelperListener(this));
	}

	public void onPostCreate() {
		swipeBackLayout.attachToActivity(activity);
	}

	/**
	 * Returns null until setupSwipeBack has inflated the layout.
	 */
	public View findViewById(int id) {
		if (swipeBackLayout != null) {
			return swipeBackLayout.findViewById(id);
		}
		return null;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

}
