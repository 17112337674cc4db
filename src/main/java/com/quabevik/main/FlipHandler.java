/*
 * Handler that keeps a reference to its AdBanner and defines no message handling of its own.
 */
package com.quabevik.main;

import android.os.Handler;

// 轮播翻页回调句柄
final class FlipHandler extends Handler {
	private AdBanner owner;

	FlipHandler(AdBanner adbanner) {
		this.owner = adbanner;
	}
}
