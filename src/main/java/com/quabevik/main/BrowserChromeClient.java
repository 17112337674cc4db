/*
 * Watches page load progress for the in-app browser and hides its progress bar once a page reaches
 * 100; console messages get the default handling.
 */
package com.quabevik.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

// 进度回调
final class BrowserChromeClient extends WebChromeClient {
	private QuabevikBrowser browser;
	BrowserChromeClient(QuabevikBrowser browser) {
		this.browser = browser;
	}

	@Override
	public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
		super.onConsoleMessage(message, lineNumber, sourceID);
	}

	@Override
	public final void onProgressChanged(WebView webview, int newProgress) {
		// Values below 100 leave the bar as it is; BrowserViewClient makes it visible again when a
		// link is followed.
		if (newProgress == 100) { 
			this.browser.progressBar.setVisibility(ProgressBar.GONE);
		}
	}
}
