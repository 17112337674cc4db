/*
 * A timer task that posts an empty message 0 to the owner's adHandler on each run, so the work
 * happens on that handler's thread.
 */
package com.quabevik.main;

import java.util.TimerTask;

/*frame的刷新线程*/
final class RefreshTask extends TimerTask {
	private AdBanner owner;

	RefreshTask(AdBanner adbanner) {
		this.owner = adbanner;
	}

	@Override
	public final void run() {
		this.owner.adHandler.sendEmptyMessage(0);
	}

}
