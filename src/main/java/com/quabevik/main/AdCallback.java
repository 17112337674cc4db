/*
 * Notifies the caller whether an ad load succeeded or failed.
 */
package com.quabevik.main;

public interface AdCallback {

	void onLoaded();

	void onFailed();

}
