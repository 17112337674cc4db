/*
 * Moves the flipper from the current ad view to the next one, on the handler's thread, each time
 * AdRotator.run posts the view being shown.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

// 广告界面切入切出动画
final class SwitchAdHandler extends Handler{

	private AdRotator rotator;

	SwitchAdHandler(AdRotator adRotator) {
		this.rotator = adRotator;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			com.core.view.AdWebView ad = (com.core.view.AdWebView) msg.obj;
			ad.setBanner(this.rotator.owner);
			// At most three views are kept: the oldest is removed and given state -1, which lets
			// attachAdView add it back later.
			if (this.rotator.owner.flipper.getChildCount() >= 3) {
				com.core.view.AdWebView customView = (com.core.view.AdWebView) this.rotator.owner.flipper.getChildAt(0);
				customView.state = -1;
				this.rotator.owner.flipper.removeView(customView);
			}

			com.core.model.Ad ad2 = this.rotator.nextAd();
			com.core.view.AdWebView customWebView = null;
			// When nextAd gives an ad but all three of its views are in use, attachAdView returns
			// null; the flip still runs to the views already queued.
			if (ad2 != null) {
				customWebView = this.rotator.attachAdView(ad2);

				int direct = ad.getAd().getAnimationDirection();
				// The animation centre is the middle of the current ad, so a 320×50 ad gives 160,
				// 25. The out animation gets the negated duration.
				int centerX = ad.getAd().getWidth() / 2;
				int centerY = ad.getAd().getHeight() / 2;
				int interval = ad.getAd().getAnimationDuration();
				this.rotator.owner.flipper.setInAnimation(com.core.common.CommonUtils.createAnimation(interval, direct, centerX, centerY));
				this.rotator.owner.flipper.setOutAnimation(com.core.common.CommonUtils.createAnimation(-interval, direct, centerX, centerY));
				this.rotator.owner.flipper.showNext();
			}

			this.rotator.owner.trackSolutionFirstArrivalWithCloseLogic(ad.getAd(), customWebView == null ? null : customWebView.getAd());
			// Track mode 1 calls trackClick for the outgoing ad at switch time. Mode 0 calls it
			// for the incoming ad, or for the current ad again when no new view was added.
			if (ad != null && ad.getAd().getTrackMode() == 1) {
				this.rotator.owner.trackClick(ad.getAd());
			}

			if (customWebView != null) {
				if (customWebView.getAd().getTrackMode() == 0) {
					this.rotator.owner.trackClick(customWebView.getAd());
				}
			} else if (ad.getAd().getTrackMode() == 0) {
				this.rotator.owner.trackClick(ad.getAd());
			}

			this.rotator.owner.setCloseLog(this.rotator.adData);
		} catch (Exception e) {
		}
	}
}
