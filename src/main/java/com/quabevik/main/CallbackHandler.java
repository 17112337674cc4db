/*
 * Turns any message into a state change of 202 on the owner's adListener; the message contents are
 * ignored, and nothing happens without a listener.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

// 广告状态回调句柄
final class CallbackHandler extends Handler {

	private AdBanner owner;

	CallbackHandler(AdBanner adbanner) {
		this.owner = adbanner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.owner.adListener != null) {
			this.owner.adListener.onStateChange(owner, 202);
		}
	}
}
