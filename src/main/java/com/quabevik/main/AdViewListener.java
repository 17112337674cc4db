package com.quabevik.main;

/**
 * Listener for BannerView events.
 */
public interface AdViewListener {
	/**
	 * 广告显示回调
	 */
	void onDismiss();
	/**
	 * 广告打开点击url回调
	 * @param url
	 * @return
	 */
	boolean onUrlOpen(String url);
	/**
	 * 广告状态码回调
	 * @param status
	 */
	void onStatusChanged(int status);
	/**
	 * 广告关闭回调
	 */
	void onClosed();
}
