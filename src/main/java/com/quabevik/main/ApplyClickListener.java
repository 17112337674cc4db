package com.quabevik.main;

/**
 * Told by an ad view when a click has opened the ad's link (onLoaded) or could not (onFailed).
 */
public interface ApplyClickListener {

	void onLoaded();

	/**
	 * Called instead of onLoaded when the link could not be opened.
	 */
	void onFailed();

}
