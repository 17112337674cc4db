/*
 * Tracks whether the current page load failed and mirrors that in WebActivity's state view. Each
 * onPageStarted clears the flag. onReceivedError sets it and shows ERROR. onPageFinished switches
 * to CONTENT only while the flag is clear.
 */
package cn.elnefen.mcbplus.ui.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elnefen.mcbplus.base.widget.MultiStateView;

class WebPageClient extends WebViewClient {

    final WebActivity activity;

    /**
     * Reset per page so an error on one page does not block CONTENT for the next successful one.
     */
    private boolean loadFailed;

    WebPageClient(WebActivity webActivity) {
        super();
        activity = webActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadFailed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Called for every finished load, including after an error, which keeps the error view.
        if (!loadFailed) {
            activity.stateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        activity.stateView.setViewState(MultiStateView.ViewState.ERROR);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every link itself, so navigation stays on this
        // screen and builds the history that back uses.
        return false;
    }
}
