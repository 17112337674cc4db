/*
 * Adds the first ad's view to the flipper on the handler's thread after AdRotator.run posts that
 * ad.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

// 添加下一条广告视图
final class NextAdHandler extends Handler{

	private AdRotator rotator;

	NextAdHandler(AdRotator adRotator) {
		this.rotator = adRotator;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			com.core.model.Ad ad = (com.core.model.Ad) msg.obj;
			this.rotator.attachAdView(ad);
			// When the solution holds more than one ad or its type is not 1, the following ad is
			// attached too, so the flipper has a view to move to, and its arrival is tracked.
			if (this.rotator.owner.viewCount > 1 || ad.getSolution().getType() != 1) {
				com.core.model.Ad nextAd = this.rotator.nextAd();
				this.rotator.attachAdView(nextAd);
				this.rotator.owner.trackSolutionFirstArrivalWithCloseLogic(ad, null);
			}

			// Track mode 0 sets needsReattachFlag and calls trackClick for the first ad as soon as
			// it is attached.
			if (ad.getTrackMode() == 0) {
				this.rotator.owner.needsReattachFlag = true;
				this.rotator.owner.trackClick(ad);
			}

			this.rotator.owner.setCloseLog(this.rotator.adData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
