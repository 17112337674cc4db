/*
 * Activity that builds its whole layout in code: a toolbar with back and forward image buttons, a
 * horizontal progress bar, and a web view that takes the remaining height. It enables JavaScript,
 * installs its own BrowserViewClient and BrowserChromeClient, each given this activity, and then
 * loads the intent's URL. The toolbar buttons and the Back key all move through the web view's
 * history, and the web view is destroyed together with the activity.
 */
package com.quabevik.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 内置浏览器：打开extra "URLADDRESS"给出的广告链接，带后退、前进按钮和加载进度条
 */
public class QuabevikBrowser extends Activity implements View.OnClickListener {
	ProgressBar progressBar;
	BrowserWebView webView;
	ImageView backButton;
	ImageView forwardButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("URLADDRESS");
		// Buttons are 40 dp squares, converted to pixels for the current screen density.
		int buttonSize = com.sdk.util.Utils.dpToPx(this, 40.0F);

		// 工具栏：后退、前进（页面加载完成后按能否后退/前进换图）
		LinearLayout toolbar = new LinearLayout(this);
		backButton = new ImageView(this);
		backButton.setImageBitmap(com.core.util.Utils.loadAssetBitmap(this, "quabevik_goback1.png"));
		backButton.setOnClickListener(this);
		toolbar.addView(backButton, new LinearLayout.LayoutParams(buttonSize, buttonSize));
		forwardButton = new ImageView(this);
		forwardButton.setImageBitmap(com.core.util.Utils.loadAssetBitmap(this, "quabevik_forward1.png"));
		forwardButton.setOnClickListener(this);
		toolbar.addView(forwardButton, new LinearLayout.LayoutParams(buttonSize, buttonSize));

		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setIndeterminate(true);

		webView = new BrowserWebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new BrowserViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// A height of 0 with weight 1 makes the web view fill whatever vertical space the toolbar
		// and progress bar leave.
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
		setContentView(root);

		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		// A press at either end of the history does nothing, because each move is checked with
		// canGoBack or canGoForward first.
		if (v == backButton && webView.canGoBack()) {
			webView.goBack();
		} else if (v == forwardButton && webView.canGoForward()) {
			webView.goForward();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先在页面内后退
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			// Returning true consumes the key, so the activity stays open while the page still has
			// history; only at the first page does Back reach the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before super.onDestroy so that its resources are released
		// while the activity still exists.
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * 浏览器的WebView；extraClient不为空时，页面内链接也交给它处理
	 */
	static final class BrowserWebView extends WebView {
		WebViewClient extraClient;

		BrowserWebView(Context context) {
			super(context);
		}
	}
}
