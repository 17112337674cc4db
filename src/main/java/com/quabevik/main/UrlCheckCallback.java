/*
 * Lets the owner's adListener decide whether a clicked URL is intercepted; with no listener the
 * answer is false.
 */
package com.quabevik.main;

import com.core.view.UrlClickListener;

//链接点击检查回调句柄
final class UrlCheckCallback implements UrlClickListener {
	private AdBanner owner;
	UrlCheckCallback(AdBanner adbanner) {
		this.owner = adbanner;
	}

	@Override
	public final boolean onUrlClick(String s) {
		if (this.owner.adListener != null) {
			return this.owner.adListener.shouldIntercept(s);
		} else {
			return false;
		}

	}
}
