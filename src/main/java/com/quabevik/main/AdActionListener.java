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

}
