/*
 * Gives a PreferenceActivity the same swipe-back support as the AppCompat variant, through a
 * SwipeBackHelper made in onCreate and attached in onPostCreate. View lookups fall back to the
 * helper's layout when the superclass finds nothing.
 */
package cn.elnefen.mcbplus.module.swipeback.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import cn.elnefen.mcbplus.module.swipeback.SwipeBackLayout;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackable{

	private SwipeBackHelper swipeBackHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackHelper=new SwipeBackHelper(this);
		swipeBackHelper.setupSwipeBack();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackHelper.onPostCreate();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v == null && swipeBackHelper!=null)
			return swipeBackHelper.findViewById(id);
		return v;
	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackHelper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		// Unlike the AppCompat variant, this scrolls the layout to finish without first calling
		// the translucency utility.
		getSwipeBackLayout().scrollToFinish();
	}
}
