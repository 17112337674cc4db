/*
 * Shows the owner's current adBox when any message arrives, whatever its contents.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

// 广告界面显示时回调句柄
final class ShowHandler extends Handler {

	private AdBanner owner;

	ShowHandler(AdBanner adbanner) {
		this.owner = adbanner;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.owner.showAdBox(this.owner.adBox);
	}
}
