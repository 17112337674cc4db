package cn.elnefen.mcbplus.module.swipeback.app;

import cn.elnefen.mcbplus.module.swipeback.SwipeBackLayout;

/**
 * Associate a swipe back layout with activity. And activity should implements
 * this interface for convenient operation.
 */
public interface SwipeBackable {

	/**
	 * Implementations here return the helper's layout, so it exists only after onCreate.
	 */
	SwipeBackLayout getSwipeBackLayout();

	void setSwipeBackEnable(boolean enable);

	void scrollToFinishActivity();
}
