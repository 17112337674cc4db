/*
 * Handler that opens each message's link through AdBanner.openBrowser, using the context of the
 * owning banner.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

// 广告链接打开请求回调句柄
final class RequestHandler extends Handler {
	private AdBanner owner;

	RequestHandler(AdBanner adbanner) {
		this.owner = adbanner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj is the clicked ad's link.
		AdBanner.openBrowser(this.owner.context, (String) msg.obj);
	}
}
