/*
 * Reports a finished image load to the owning AdBanner by passing the response stored at
 * construction to its loadOverCallback, if one is set; the bitmap itself is not used.
 */
package com.quabevik.main;

import android.graphics.Bitmap;

import com.core.model.AdResponse;
import com.core.view.BitmapLoadListener;

// 图片加载回调句柄
final class BitmapCallback implements BitmapLoadListener {
	private AdBanner owner;
	BitmapCallback(AdBanner adbanner, AdResponse solution) {
		this.owner = adbanner;
		this.adData = solution;
	}

	private AdResponse adData;

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		if (this.owner.loadOverCallback != null) {
			this.owner.loadOverCallback.onLoadOver(this.adData);
		}

	}

}
