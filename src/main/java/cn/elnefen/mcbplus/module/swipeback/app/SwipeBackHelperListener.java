/*
 * Listens to the helper's SwipeBackLayout and, on each state change, calls
 * SwipeBackUtils.restoreActivityFromTranslucent on the helper's activity; finish and
 * scroll-progress events do nothing.
 */
package cn.elnefen.mcbplus.module.swipeback.app;

import cn.elnefen.mcbplus.module.swipeback.SwipeBackLayout;
import cn.elnefen.mcbplus.module.swipeback.SwipeBackUtils;

class SwipeBackHelperListener implements SwipeBackLayout.SwipeListener {

	final SwipeBackHelper helper;

	SwipeBackHelperListener(SwipeBackHelper helper) {
		this.helper=helper;
	}

	@Override
	public void onStateChanged(int state) {
		SwipeBackUtils.restoreActivityFromTranslucent(helper.activity);
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onScrollProgress(int direction, float progress) {

	}

}
