/*
 * Rotates ads through the owner's view flipper on a background loop that starts in the
 * constructor. run() only decides timing and does not add or remove views itself: it posts the
 * next Ad to NextAdHandler when the flipper is empty, and posts the current view to
 * SwitchAdHandler otherwise. Those handlers call back into nextAd and attachAdView on their own
 * thread. nextAd walks the response's solutions cyclically through rotationIndex, while
 * attachAdView keeps up to three web views per ad in the owner's extraParams, so one ad can sit in
 * the flipper more than once. stop() ends the loop.
 */
package com.quabevik.main;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class AdRotator implements Runnable {
	com.core.model.AdResponse adData;
	/**
	 * Index of the next solution nextAd tries; it is wrapped back to 0 whenever it reaches the
	 * solution count.
	 */
	private int rotationIndex;
	private Handler nextHandler;
	private Handler switchHandler;
	final AdBanner owner;
	/**
	 * Consecutive solutions in one nextAd call that gave no ad; reset to 0 once an ad is found or
	 * the count reaches the number of solutions.
	 */
	private int failCount;
	/**
	 * Ids of solutions that produced no ad; only appended to here.
	 */
	private ArrayList pendingIndexes;
	private boolean running;
	private Thread thread;

	/**
	 * The owner's extraParams is replaced here, so any view cache from an earlier rotator is
	 * dropped; the thread starts last, after every field it reads is set and running is true.
	 */
	public AdRotator(AdBanner adbanner, com.core.model.AdResponse response) {
		this.owner = adbanner;
		this.running = false;
		this.failCount = 0;
		this.pendingIndexes = new ArrayList();
		this.nextHandler = new NextAdHandler(this);
		this.switchHandler = new SwitchAdHandler(this);
		this.adData = response;
		this.owner.extraParams = new HashMap();
		this.running = true;
		this.thread = new Thread(this);
		this.thread.start();
	}

	// 为广告取得或创建视图并加入翻页控件，新加入时返回该视图，否则返回null
	final com.core.view.AdWebView attachAdView(com.core.model.Ad ad) {
		// roundCorners is set once any creative carries web content.
		if (ad != null) {
			for (com.core.model.Creative creative : (ArrayList<com.core.model.Creative>) ad.getCreatives()) {
				if (creative.getContent() instanceof com.core.model.WebContent) {
					this.owner.roundCorners = true;
					break;
				}
			}
			// Cache keys per ad are "" + id, id + "copy" and "copy" + id, tried in that order; for
			// id 7 these are "7", "7copy" and "copy7". A cached view whose state is below 0 has
			// been taken out of the flipper (SwitchAdHandler sets -1) and can be added again, and
			// a missing key gets a fresh view. If all three exist with state 0 or above, nothing
			// is added and null is returned.
			com.core.view.AdWebView webView = (com.core.view.AdWebView) this.owner.extraParams.get("" + ad.getId());
			// The request handler is set statically on the view class, so it applies to every
			// AdWebView, not only this one.
			com.core.view.AdWebView.setRequestHandler(this.owner.requestHandler);
			boolean needAdd;
			if (webView != null) {
				if (webView.state < 0) {
					needAdd = true;
				} else {
					webView = (com.core.view.AdWebView) this.owner.extraParams.get(ad.getId() + "copy");
					if (webView == null) {
						webView = new com.core.view.AdWebView(this.owner.context, ad, this.owner.adSpaceId);
						webView.setup(this.owner.flipCallback, this.adData.getOptions());
						this.owner.extraParams.put(ad.getId() + "copy", webView);
						needAdd = true;
					} else if (webView.state < 0) {
						needAdd = true;
					} else {
						webView = (com.core.view.AdWebView) this.owner.extraParams.get("copy" + ad.getId());
						if (webView == null) {
							webView = new com.core.view.AdWebView(this.owner.context, ad, this.owner.adSpaceId);
							webView.setup(this.owner.flipCallback, this.adData.getOptions());
							this.owner.extraParams.put("copy" + ad.getId(), webView);
							needAdd = true;
						} else if (webView.state < 0) {
							needAdd = true;
						} else {
							needAdd = false;
						}
					}
				}
			} else {
				webView = new com.core.view.AdWebView(this.owner.context, ad, this.owner.adSpaceId);
				webView.setup(this.owner.flipCallback, this.adData.getOptions());
				this.owner.extraParams.put("" + ad.getId(), webView);
				needAdd = true;
			}
			webView.setBanner(this.owner);
			if (needAdd) {
				// State 0 marks the view as in the flipper, and it is appended last so showNext
				// reaches it after views already queued. Show counts on the ad and its solution
				// rise, and the solution is logged, only when a view is actually added.
				webView.state = 0;
				this.owner.flipper.addView(webView, this.owner.flipper.getChildCount());
				++webView.getAd().showCount;
				com.core.model.Solution solution = webView.getAd().getSolution();
				++solution.showCount;
				++solution.logCount;
				this.owner.logAdEvent(solution);
				return webView;
			}
			return null;
		}
		return null;
	}

	/**
	 * Returns the ad to show next and moves rotationIndex one past the solution used. A null
	 * solution at rotationIndex resets the index to 0 and gives the default ad with a view count
	 * of 1.
	 */
	final com.core.model.Ad nextAd() {
		com.core.model.Solution solution = this.adData.getSolution(this.rotationIndex);
		com.core.model.Ad ad;
		if (solution != null) {
			int start = this.rotationIndex;
			// Scans forward from the current index for an available solution, wrapping at the end,
			// and stops after one full lap. With 3 solutions, index 1, solution 1 unavailable and
			// solution 2 available: the index moves to 2, the ad comes from solution 2, and the
			// step below moves the index to 3, which wraps to 0.
			do {
				if (solution.isAvailable()) {
					break;
				}

				++this.rotationIndex;
				if (this.rotationIndex >= this.adData.getSolutions().size()) {
					this.rotationIndex = 0;
				}
				if (this.rotationIndex == start) {
					break;
				}

				solution = this.adData.getSolution(this.rotationIndex);
			} while (solution != null);

			// When the lap found nothing available, the response's default ad is used instead.
			if (solution.isAvailable()) {
				ad = solution.getAd(-1);
				solution.markShown();
			} else {
				ad = this.adData.getDefaultAd();
			}

			++this.rotationIndex;
			if (this.rotationIndex >= this.adData.getSolutions().size()) {
				this.rotationIndex = 0;
			}
			// A null ad records the solution and retries by recursion, bounded by the solution
			// count. With 3 solutions that all give null, the third nested call sees failCount 3,
			// resets it and returns null, and each outer call then returns that null.
			if (ad == null) {
				this.pendingIndexes.add(Integer.valueOf(solution.getId()));
				++this.failCount;
				int i = this.adData.getSolutions().size();
				if (this.failCount >= i) {
					this.failCount = 0;
					return null;
				}

				ad = this.nextAd();
			}

			this.failCount = 0;
			// viewCount is read by NextAdHandler; after a retry, the outer call's solution sets it
			// last.
			this.owner.viewCount = solution.getAds().size();
			return ad;
		} else {
			this.rotationIndex = 0;
			ad = this.adData.getDefaultAd();
			this.owner.viewCount = 1;
			return ad;
		}
	}

	/**
	 * The interrupt wakes the thread from its sleep; the exception lands in the catch in run,
	 * which also clears running, so the loop ends at once rather than after the current wait.
	 */
	public final void stop() {
		this.running = false;
		this.thread.interrupt();
	}

	@Override
	public final void run() {

		// While the owner is not on screen, the loop only polls every 2 s.
		while (this.running) {
			try {
				if (this.owner.isShown()) {
					View view = this.owner.flipper.getCurrentView();
					// An empty flipper needs a first ad; the handler attaches it on its own
					// thread, and the loop waits the ad's duration in seconds before looking
					// again.
					if (view == null) {
						com.core.model.Ad ad = this.nextAd();
						android.os.Message message = new android.os.Message();
						message.obj = ad;
						// With no ad, nothing is posted and the next try comes after 5 s.
						if (ad != null) {
							this.nextHandler.sendMessage(message);
						}
						long duration = ad == null ? 5 : ad.getDuration();
						Thread.sleep(duration * 1000);
					} else {
						com.core.view.AdWebView customView = (com.core.view.AdWebView) view;
						// Duration is in seconds; 0 or less falls back to 5000 ms. The switch
						// handler flips to the next view, and the loop sleeps while that view is
						// shown.
						long millis = customView.getAd().getDuration() * 1000;
						if (millis <= 0) {
							millis = 5000;
						}
						android.os.Message message = new android.os.Message();
						message.obj = customView;
						this.switchHandler.sendMessage(message);
						Thread.sleep(millis);
					}
				} else {
					Thread.sleep(2000);
				}
			} catch (Exception e) {
				// Any exception, including the interrupt from stop, ends the rotation for good;
				// only a new AdRotator starts another loop.
				this.running = false;
			}
		}

	}
}
