/*
 * Shows an AdBanner in a popup, framed in a FrameLayout with a close button at its top right. The
 * constructor builds the banner, hooks its load callbacks to this view and lays out both children.
 * tryShow then shows the loaded response only when ready is true and adData is set, rebuilding the
 * container and replacing any earlier popup. The close button dismisses the popup and notifies the
 * listener through onClosed, while a successful show calls onDismiss.
 */
package com.quabevik.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * 带关闭按钮的广告视图
 *
 */
public class BannerView implements View.OnClickListener{
	AdBanner adView;
	AdViewListener listener;
	FrameLayout container;
	ImageView closeButton;
	FrameLayout.LayoutParams bannerParams;
	FrameLayout.LayoutParams closeParams;
	private static final long ONE=1;
	int width;
	int height;
	com.core.widget.AdPopup popup=null;
	ViewGroup.LayoutParams containerParams;
	private int adCount;
	Context context;
	
	boolean ready;
	com.core.model.AdResponse adData;
	
	/**
	 * 带关闭按钮的广告视图构造函数
	 * @param context 应用程序Activity实例
	 * @param adSpaceId 广告位ID
	 * @param width 广告控件的宽
	 * @param height 广告控件的高
	 */
	@SuppressWarnings("deprecation")
	public BannerView(Context context, String adSpaceId,int width,int height) {
		super();
		this.context = context;
		container = new FrameLayout(context);
		// The size is passed straight to the banner and reused below for the layout parameters.
		adView = new AdBanner(context, adSpaceId,width,height,false);
		adView.setLoadOverCallback(new AdLoadCallback(this));
		adView.setFullAdCallbackBannerView(new AdShowCallback(this));
		this.width=width;
		this.height=height;
		this.closeButton=new ImageView(context);
		closeButton.setOnClickListener(this);
		// If the asset can't be read, the trace is printed and the button stays without an image,
		// but it still handles clicks.
		try {
			Bitmap bmp=BitmapFactory.decodeStream(context.getAssets().open("adsamewindowsclose.png"));
			closeButton.setImageBitmap(bmp);
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.layoutViews();

	}
	
	@Override
	public void onClick(View v) {
		if(v==closeButton){
			this.closeBanner();
		}
	}
	
	private boolean showBanner(Context context, com.core.model.AdResponse data) {
		this.attachViews();
		// A count of 0 or less from the response is replaced by 2.
		this.adCount = data.getAdCount();
		if (this.adCount <= 0) {
			this.adCount = 2;
		}
		this.adView.setBackgroundColor(data.getBackgroundColor());
		boolean success=false;
		// Any earlier popup is dismissed first so only one is open, and the container goes into a
		// new one. Errors return false, and onDismiss is then not called.
		try {
			if (this.popup != null) {
				this.popup.dismiss();
				this.popup = null;
			}
			this.popup = new com.core.widget.AdPopup(context, this.container);
			this.adView.onReceiveAd(this.adView.getAdBox());
			if (this.listener != null) {
				this.listener.onDismiss();
			}
			success=true;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			success=false;
		}
		
		return success;
	}
	private void layoutViews() {
		if (this.bannerParams == null) {
			// The banner sits at the top left with a 12 px top margin, and the close button takes
			// a 50×50 px box at the top right. The container is 12 px larger each way, so a 320×50
			// banner gives a 332×62 container. Existing params are reused, but containerParams is
			// rebuilt on every call.
			this.bannerParams = new FrameLayout.LayoutParams(this.width, this.height,Gravity.LEFT|Gravity.TOP);
		}
		this.bannerParams.topMargin=12;
		this.adView.setLayoutParams(this.bannerParams);
		
		if (this.closeParams == null) {
			this.closeParams = new FrameLayout.LayoutParams(50, 50,Gravity.RIGHT|Gravity.TOP);
		}
		closeButton.setLayoutParams(closeParams);
		
		this.containerParams = new ViewGroup.LayoutParams(this.width+12, this.height+12);
	}

	private void onLayoutReset() {

	}

	private void attachViews() {
		// Removing all children first lets a second show re-add the same banner and button, since
		// a view that already has a parent can't be added again.
		this.container.removeAllViews();
		this.container.setBackgroundColor(Color.TRANSPARENT);
		this.container.setLayoutParams(this.containerParams);
		this.container.addView(this.adView);
		this.container.addView(this.closeButton);
	}

	private void closeBanner() {
		try {
			// With no popup open this call fails, the catch ends the method quietly, and onClosed
			// is not sent.
			this.popup.dismiss();
			this.popup = null;
			if (this.listener != null) {
				this.listener.onClosed();
			}
			System.gc();
		} catch (Exception e) {
		}

	}
	
	/**
	 * 获取该广告窗口视图的容器
	 * @return FrameLayout
	 */
	public FrameLayout getContainer() {
		return container;
	}
	
	/**
	 * 设置对BannerView 进行监听
	 * @param l
	 */
	public void setListener(AdViewListener l){
		this.listener=l;
	}

	/**
	 * 广告数据加载到应用本地，未必显示到窗口上，只有执行BannerView的show方法才可以显示
	 * @return boolean
	 */
	public boolean isLoaded(){
		return ready;
	}
	
	/**
	 * 
	 * 尝试显示控件内的广告，如果显示成功返回true,返回false说明adView 显示出来的广告不是有数据或者其他异常原因，显示之后会回调AdViewListener的 onDismiss
	 * @return
	 */
	public boolean tryShow(){
		// Both ready and adData must be set; otherwise the method returns false without touching
		// the views.
		return ready&&adData!=null?showBanner(this.context, adData):false;
	}

	/**
	 * 释放广告的所有资源，包括各种缓存资源 
	 */
	public synchronized void release() {
		// This only drops references; an open popup is not dismissed.
		try {
			this.adView = null;
			this.closeButton = null;
			this.closeParams = null;
			System.gc();
		} catch (Exception e) {
		}
	}
}
