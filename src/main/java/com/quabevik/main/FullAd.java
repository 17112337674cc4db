/*
 * Runs a full-screen ad on an AdBanner sized to fill its parent. The constructor builds the banner
 * and its load callbacks. show(container) checks the stored response with canShow, adds the banner
 * to the container, starts a once-a-second counter thread and saves the show time, so the next
 * show must wait out the solution's interval. Events reach the listener as messages to handler:
 * what 0 after a show, what 1 with the elapsed seconds, and what 4 with a status. Clicking the
 * banner's close button ends in destroy, which stops the counter and drops the banner.
 */
package com.quabevik.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

public class FullAd implements View.OnClickListener,PlayerStateListener,Runnable{
	/**
	 * Holds the last response given to canShow, null included; show reads it back.
	 */
	protected Object adData;
	AdBanner adView;
	private PlayerStateListener callback=null;
	boolean loaded=false;
	
	public static final int AD_STATE_READY=200;
	public static final int AD_STATE_SHOWING=201;
	public static final int AD_STATE_CLOSED=202;
	public static final int AD_STATE_ERROR=203;
	
	final int TYPE_NORMAL=0;
	final int TYPE_BANNER=1;
	final int TYPE_VIDEO=2;
	final int TYPE_INTERSTITIAL=3;
	final int TYPE_SPLASH=4;
	
	boolean loadFailed=false;
	boolean showing=false;
	private Context context;
	com.core.util.Logger logger;
	AdActionListener listener;
	/**
	 * Storage key, under sysdata, for the time in ms of the last successful show.
	 */
	private static final String LAST_SHOW_KEY="fslast";
	Handler handler=new PlayerHandler(this);
	
	/**
	 * Guards the counter loop in run; resetState clears it to end that loop.
	 */
	private boolean running=false;
	private Thread refreshThread;
	/**
	 * Seconds counted while the banner is on screen since the last reset.
	 */
	private int elapsedSeconds=0;
	int adCount;
	
	/**
	 * 全屏广告的构建函数 
	 * @param context 
	 * @param adSpaceId  广告位ID
	 */
	public FullAd(Context context, String adSpaceId) {
		super();
		init(context,adSpaceId);
	}

	/**
	 * 全屏广告展示更新入口
	 */
	@Override
	public void run() {
		// The count rises only while the banner is shown, so time off screen is not counted.
		// Exceptions are dropped, so the loop keeps going until running is cleared; both branches
		// wait one second.
		while(this.running){
			try{
			    if(this.adView.isShown()){
			        this.elapsedSeconds++;
    				android.os.Message message = new android.os.Message();
    				message.what = 1;
    				message.arg1 = this.elapsedSeconds;
    				handler.sendMessage(message);
			    }
				if(AdSdk.isDebugMode()){
					Thread.sleep(1000);
				}else{
					Thread.sleep(1000);
				}
			}catch(Exception e){
			}
		}
		this.refreshThread = null;
	}
	
	
    /**
     * Acts only when a listener is set: it posts the status as what 4, then a what 1 message with
     * arg1 10000, and clears adCount.
     */
    private void reportStatus(int status) {
		if (listener != null) {
			android.os.Message message = new android.os.Message();
			message.what = 4;
			message.arg1 = status;
			this.handler.sendMessage(message);

			android.os.Message msg = new android.os.Message();
			msg.what = 1;
			msg.arg1 = 10000;
			this.adCount = 0;
			this.handler.sendMessage(msg);
		}
	}
    
	private void showAd(Context context, Object data, ViewGroup container) {
		// Errors anywhere here are dropped, so show() still returns true and saves the show time.
		try {
			com.core.model.AdResponse adData = (com.core.model.AdResponse) data;
			// A count of 0 or less from the response becomes 2.
			this.adCount = adData.getAdCount();
			if (this.adCount <= 0) {
				this.adCount = 2;
			}
			this.adView.setBackgroundColor(adData.getBackgroundColor());
			ViewGroup.LayoutParams parameters = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			container.addView(this.adView, parameters);
			// running must be true before the thread starts, or run would exit at once; any
			// earlier thread reference is simply dropped.
			this.running = true;
			this.refreshThread = null;
			this.refreshThread = new Thread(this);
			this.refreshThread.start();
			this.adView.onReceiveAd(this.adView.getAdBox());

			// 全屏广告展示
			if (listener != null) {
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
			}
			
		} catch (Exception e) {
		}

	}
	private void init(Context context, String adSpaceId) {
		this.setupAd(context, adSpaceId, false);
		loaded=false;
	}
	@Override
	public void onClick(View v) {
		if(v==this.adView.closeButton){
			this.close();
		}
	}
	
	/**
	 * Puts every flag back to its starting value and builds a fresh banner, which reports clicks
	 * and media player events back to this object. The creation time goes to LoadOverListener
	 * along with delayload.
	 */
	private void setupAd(Context context, String adSpaceId, boolean delayload) {
		this.loadFailed = false;
		this.showing = false;
		this.elapsedSeconds = 0;
		this.running = false;
		this.context = context;
		this.logger = new com.core.util.Logger(context, FullAd.class.getName(), adSpaceId);
		adView = new AdBanner(context, adSpaceId, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		adView.clickListener = this;
		adView.setAdMediaPlayerCallback(FullAd.this);
		final long start = System.currentTimeMillis();
		adView.setLoadOverCallback(new LoadOverListener(FullAd.this, context, start, delayload));
		adView.setFullAdCallbackBannerView(new ContentLoadCallback(FullAd.this));
	}
	
	/**
	 * Returns true only for a non-null response whose last show is at least the first solution's
	 * show interval ago and which is checked within its timeout plus 5000 ms of start; every other
	 * case reports 401.
	 */
	final boolean canShow(Context context, long start, Object data, boolean reportfail) {
		boolean shouldShown = true;
		this.adData = data;
		if (data == null) {
			shouldShown = false;
			if (listener != null) {
				this.reportStatus(401);
			}
		} else {
			String lastShow = com.core.util.StorageManager.getInstance().read("sysdata", LAST_SHOW_KEY);
			long lastshow = com.core.util.Utils.parseLong(lastShow);
			com.core.model.Solution solution = ((com.core.model.AdResponse) data).getSolutionAt(0);
			long interval = System.currentTimeMillis() - lastshow;
			this.logger.log("quabevikFull difftime=" + interval + ",solution showintval=" + solution.getShowInterval() * 1000);
			// showInterval is in seconds: with 30, a last show 20000 ms ago fails (20000 < 30000),
			// and a gap of 30000 ms or more passes.
			if (interval >= solution.getShowInterval() * 1000) {
				long elapsed = System.currentTimeMillis() - start;
				// From show(), start is taken just before this call, so the elapsed time is near
				// 0; with a timeout of 3000 the limit is 8000 ms.
				if (elapsed < ((com.core.model.AdResponse) data).getTimeout() + 5000) {
					shouldShown = true;
				} else {
					shouldShown = false;
					String timeout = "timeout:" + elapsed;
					this.reportStatus(401);
				}
			} else {
				shouldShown = false;
				this.reportStatus(401);
			}
		}

		return shouldShown;
	}

	private void resetState() {
		this.elapsedSeconds = 0;
		this.running = false;
		this.refreshThread = null;
	}
	
	/**
	 * Calls onClose on the listener, then destroys.
	 */
	synchronized void close() {
		if (this.listener != null) {
			this.listener.onClose();
		}
		this.destroy();
	}
	
	/**
	 * 全屏广告回调设置
	 */
	public void setCallback(PlayerStateListener callback) {
		this.callback = callback;
	}
	
	/**
	 * 设置全屏回调监听
	 */
	public void setListener(AdActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 显示全屏广告帐函数
	 * @param container 应用层传入的容器View
	 */
	public boolean show(ViewGroup container) {
		// The show time is written only after a show, so a refused call does not restart the
		// interval.
		boolean success = false;
		final long start = System.currentTimeMillis();
		if (	canShow(context, start, adData, false)) {
			showAd(context, adData, container);
			com.core.util.StorageManager.getInstance().write("sysdata", LAST_SHOW_KEY, "" + System.currentTimeMillis());
			success = true;
		}
		return success;
	}
	
	/**
	 * 全屏广告销毁函数
	 */
	public synchronized void destroy() {
		// The banner is not removed from the container passed to show; the counter thread sees
		// that running is false after its current one-second wait.
		try {
			this.resetState();
			this.adView = null;
			System.gc();

		} catch (Exception e) {
		}
	}
	/**
	 * Player pause and resume events from the banner go straight to the callback from setCallback,
	 * if one is set.
	 */
	@Override
	public void onPause2() {
		if (this.callback != null) {
			this.callback.onPause2();
		}
	}

	@Override
	public void onResume2() {
		if (this.callback != null) {
			this.callback.onResume2();
		}
	}
}
