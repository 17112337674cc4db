/*
 * Adds the owner's close button when a message with what 0 arrives; other codes are ignored, and
 * errors are dropped.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

// 刷新回调句柄
final class RefreshHandler extends Handler {
	private AdBanner owner;
	RefreshHandler(AdBanner adbanner) {
		this.owner = adbanner;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				this.owner.addCloseButton();
				break;
			default:
				break;
			}

		} catch (Exception e) {
		}

	}
}
