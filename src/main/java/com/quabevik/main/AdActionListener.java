package com.quabevik.main;

/**
 * Listener for full-screen ad events.
 */
public interface AdActionListener {

	void onClose();

	boolean onUrlClick(String url);

	void onStatus(int status);

	void onShow();

	void onProgress(int progress);

	/** The ad has loaded and may be shown (status 201). */
	void onReady(int status);

}
