/*
 * Receives the server domain and prepares the owner's ad request from the banner size.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

// 请求地址回调句柄
final class UrlHandler extends Handler {
	private AdBanner owner;
	UrlHandler(AdBanner adbanner) {
		this.owner = adbanner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Errors, such as a missing adListener when the domain is null, are dropped.
		try {
			// A message with what -101 skips the update and keeps the current serverDomain. Any
			// other message stores msg.obj in the shared static field, and a null value reports
			// 501 instead of building a request.
			if (msg.what != -101 && (AdBanner.serverDomain = (String) msg.obj) == null) {
				this.owner.adListener.onStateChange(owner, 501);
			} 
			else {
				String s = this.owner.buildUrl(this.owner.adSpaceId, this.owner.bannerType, this.owner.bannerPixelWidth, owner.bannerPixelHeight);
				if(this.owner.logger!=null){
					this.owner.logger.log("adress-url:" + s);
				}
				// A pixel height of 0 is replaced on the owner by bannerDp before the request
				// copies it.
				if (this.owner.bannerPixelHeight == 0) {
					this.owner.bannerPixelHeight = this.owner.bannerDp;
				}
				this.owner.requestTask = new com.core.net.AdRequest(this.owner.context, this.owner.adSpaceId, s, this.owner);
				if (this.owner.swapDimensions) {
					this.owner.requestTask.setMode(1);
				}
				this.owner.requestTask.pixelWidth = this.owner.bannerPixelWidth;
				this.owner.requestTask.pixelHeight = this.owner.bannerPixelHeight;
				this.owner.requestTask.bannerDp = this.owner.bannerDp;
				this.owner.requestTask.bannerWidth = this.owner.bannerWidth;
				// With both pixel sizes set, the request uses the pixel height in place of
				// bannerDp and the screen width in place of bannerWidth.
				if (this.owner.bannerPixelWidth > 0 && this.owner.bannerPixelHeight > 0) {
					this.owner.requestTask.bannerDp = this.owner.bannerPixelHeight;
					this.owner.requestTask.bannerWidth = com.core.util.DeviceInfo.screenWidth;
				}
			}
		}  catch (Exception e) {
		}
	}
}
