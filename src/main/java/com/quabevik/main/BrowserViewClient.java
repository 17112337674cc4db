/*
 * Keeps the in-app browser's controls in step with its WebView. When a page finishes, the progress
 * bar is hidden, and the back and forward buttons get the image that matches whether history
 * allows that move. Followed links are loaded in the same WebView, or handed to the WebView's
 * extraClient when one is set, and the progress bar is shown again.
 */
package com.quabevik.main;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 内置浏览器的页面加载回调
final class BrowserViewClient extends WebViewClient {
	private QuabevikBrowser browser;
	BrowserViewClient(QuabevikBrowser browser) {
		this.browser = browser;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Failures such as an unreadable asset are dropped, so the buttons may keep their earlier
		// images.
		try {
			this.browser.progressBar.setVisibility(View.GONE);
			// The asset names ending in 1 are used when the move is not possible.
			if (!this.browser.webView.canGoBack()) {
				this.browser.backButton.setImageBitmap(com.core.util.Utils.loadAssetBitmap(this.browser, "quabevik_goback1.png"));
			} else {
				this.browser.backButton.setImageBitmap(com.core.util.Utils.loadAssetBitmap(this.browser, "quabevik_goback.png"));
			}
			if (!this.browser.webView.canGoForward()) {
				this.browser.forwardButton.setImageBitmap(com.core.util.Utils.loadAssetBitmap(this.browser, "quabevik_forward1.png"));
			} else {
				this.browser.forwardButton.setImageBitmap(com.core.util.Utils.loadAssetBitmap(this.browser, "quabevik_forward.png"));
			}

		} catch (Exception e) {
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (this.browser.webView.extraClient != null) {
			this.browser.webView.extraClient.shouldOverrideUrlLoading(view, url);
		} else {
			view.loadUrl(url);
		}
		// Returning true stops the default handling; the URL is loaded above by loadUrl or left to
		// extraClient.
		this.browser.progressBar.setVisibility(View.VISIBLE);
		return true;
	}
}
