/*
 * Shows ads for one ad space inside a FrameLayout. The constructors map the requested size to a
 * size-type code, record the screen metrics and post a start message to messageHandler; when no
 * server domain is set, a DomainLoader lookup runs first. Ad data arrives in onReceiveAd, which
 * scales element coordinates to the container. It then either builds a ViewFlipper driven by an
 * AdRotator or picks one weighted full-banner AdView. Clicks are stored locally when offline or
 * uploaded with device parameters when online, while a static 5-second throttle gates log upload
 * and cache cleanup across all banners. destroy stops the rotator and the request, then releases
 * views and data.
 */
package com.quabevik.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sdk.load.AdReceiver;
import com.sdk.load.DomainLoader;
import com.sdk.load.RequestTask;
import com.sdk.model.AdBox;
import com.sdk.model.AdContent;
import com.sdk.model.AdElement;
import com.sdk.model.AdGroup;
import com.sdk.net.UrlBuilder;
import com.sdk.util.CacheCleaner;
import com.sdk.util.ClickReporter;
import com.sdk.util.DataCollector;
import com.sdk.util.LoadCallback;
import com.sdk.util.Logger;
import com.sdk.util.ScreenInfo;
import com.sdk.util.Utils;
import com.sdk.view.AdView;
import com.sdk.view.MediaView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

/**
 * Serves as its own close-button click listener, as the AdReceiver whose onReceiveAd gets ad data,
 * and as the ApplyClickListener through onLoaded and onFailed.
 */
public class AdBanner extends FrameLayout implements View.OnClickListener, AdReceiver,
		ApplyClickListener {
	// 日志类字符串常量
	public static final String SOLUTION_LOG_PREFIX = "solutionlog_";
	public static final String LOG_LISTENER_NAME = "loglistener";
	public static final String SYS_DATA_NAME = "sysdata";
	// 上一次服务器日志提交时间
	private static long lastRequestTime;
	// 日志功能相关常量
	private static final String SERVER_LOG_TYPE = "serverlog";
	private static final String LOG_KEY = "log";
	private static final int ONE_DAY_MS = 24 * 60 * 60 * 1000;
	// 上一次删除资源缓存时间的键
	private static final String DEL_RES_CACHE_LAST_KEY = "delrescachelast";
	private static final int FLAG_OFF = 0;
	private static final int FLAG_ON = 1;

	/**
	 * Size-type codes passed as the byte constructor flag; that constructor maps them to 480, 720,
	 * 1080, 854, 1280 and 1920 pixel widths, and findSizeType returns them.
	 */
	public static final byte SIZE_TYPE_480 = 11;
	public static final byte SIZE_TYPE_720 = 12;
	public static final byte SIZE_TYPE_1080 = 13;
	public static final byte SIZE_TYPE_854 = 18;
	public static final byte SIZE_TYPE_1280 = 19;
	public static final byte SIZE_TYPE_1920 = 20;

	final static String LOG_TAG = "QuabevikBanner";
	// 填充整个显示区域
	public static final int SIZE_FILL_SCREEN = -1;
	// 自适应大小
	public static final int SIZE_WRAP_CONTENT = -2;
	// 无此属性
	static final int SIZE_NONE = 0;

	/**
	 * Static, so these counts add up across every AdBanner in the process; statShowCount grows
	 * only in trackSolutionFirstArrivalWithCloseLogic.
	 */
	public static int statShowCount = 0;
	public static int statClickCount = 0;
	public static int statRequestCount = 0;

	/**
	 * Read index by index alongside ScreenInfo.widths in findSizeType, so the two arrays must keep
	 * the same order.
	 */
	private static final int[] SIZE_TYPES = {SIZE_TYPE_480, SIZE_TYPE_720, SIZE_TYPE_1080,
			SIZE_TYPE_854, SIZE_TYPE_1280, SIZE_TYPE_1920 };
	// 轮播广告数据请求的服务端主机域名
	protected static String serverDomain = "[DOMAIN]";
	// 广告更新timer
	Timer timer;
	// 全景广告
	AdContent fullBanner;
	// 广告内容
	AdBox adBox;
	// 轮播广告
	AdRotator flipTask;
	// 加载完成回调
	LoadCallback loadOverCallback;
	/**
	 * Receives the full-banner AdView after it is built but before it gets layout params and is
	 * added.
	 */
	LoadCallback fullBannerCallback;
	// 广告监听器
	AdEventListener adListener;
	// 点击广告关闭按钮的事件监听
	View.OnClickListener clickListener;
	// ADID渠道
	String adidMv;
	// 广告空间Id
	String adSpaceId;
	// url请求的线程
	RequestTask requestTask;
	// 请求url的扩展参数
	HashMap extraParams;
	// 轮播广告的随机数列
	private ArrayList randomSwitchList;
	// 轮播广告随机数列的当前索引
	private int switchIndex;
	private TextView testInfoTextView;
	Context context;
	ImageView closeButton;
	// 日志接口对象
	Logger logger;
	// 广告尺寸参考值
	int bannerDp = 100;
	/**
	 * Set by pickSizeTypeByHeight to the screen dimension of the other orientation; it starts at
	 * 960.
	 */
	int bannerWidth = 960;
	// 广告宽、高pixel值
	int bannerPixelWidth;
	int bannerPixelHeight;
	// 广告类型
	int bannerType;
	Vector imageUrls;
	Vector loadedViews;
	int adVersion;
	boolean roundCorners = false;
	// 请求时是否交换宽高
	boolean swapDimensions = false;
	private PlayerStateListener mediaCallback = null;
	/**
	 * Gets the start message -101 from initBanner, or is handed to DomainLoader; releaseResources
	 * sets it to null.
	 */
	Handler messageHandler = new UrlHandler(this);
	/**
	 * Click URLs collected by trackAdClick; while offline they stay queued, and the next online
	 * click reports and clears them.
	 */
	private ArrayList clickUrls = new ArrayList();
	int viewCount = 0;
	private final String copyTag = "copy";
	ViewFlipper flipper;
	Handler adHandler = new ShowHandler(this);
	Handler requestHandler = new RequestHandler(this);
	UrlCheckCallback flipCallback = new UrlCheckCallback(this);
	private long lastShowTime;
	Handler flipHandler = new FlipHandler(this);
	// 附加到窗口时是否记录当前广告
	boolean needsReattachFlag;
	// 已计入展示数的广告（方案id,广告id）
	private final HashSet shownAds = new HashSet();

	/**
	 * Passes (byte) -1, which matches no size code, so the banner fills the screen width and
	 * bannerType becomes -1.
	 */
	public AdBanner(Context context, String adSpaceId) {
		this(context, adSpaceId, (byte) SIZE_FILL_SCREEN);
	}

	protected AdBanner(Context context, String adSpaceId, byte sizeFlag) {
		super(context);
		int myWidth = SIZE_FILL_SCREEN;
		// A flag that matches none of the six codes leaves myWidth at -1, so the banner fills the
		// screen.
		if (sizeFlag == SIZE_TYPE_480) {
			myWidth = 480;
		} else if (sizeFlag == SIZE_TYPE_720) {
			myWidth = 720;
		} else if (sizeFlag == SIZE_TYPE_1080) {
			myWidth = 1080;
		} else if (sizeFlag == SIZE_TYPE_854) {
			myWidth = 854;
		} else if (sizeFlag == SIZE_TYPE_1280) {
			myWidth = 1280;
		} else if (sizeFlag == SIZE_TYPE_1920) {
			myWidth = 1920;
		}
		// Height SIZE_NONE (0) means no fixed height is requested.
		initBanner(context, adSpaceId, sizeFlag, myWidth, SIZE_NONE);
	}

	protected AdBanner(Context context, String adSpaceId, int width) {
		super(context);
		// 尺寸按相似性
		int sizeFlag = findSizeType(width);
		initBanner(context, adSpaceId, sizeFlag, width, SIZE_NONE);
	}

	public AdBanner(Context context, String adSpaceId, int width, int height) {
		this(context, adSpaceId, width, height, false);
	}

	protected AdBanner(Context context, String adSpaceId, int width,
			int height, boolean swapDimension) {
		super(context);
		// Stored before initBanner so that buildUrl can swap the width and height it sends.
		swapDimensions = swapDimension;
		// 尺寸按相似性
		int sizeFlag = findSizeType(width);
		initBanner(context, adSpaceId, sizeFlag, width, height);
	}

	/**
	 * Returns the size code whose reference width is nearest to the given width, starting from 480
	 * and SIZE_TYPE_480. The strict comparison means a later entry at an equal distance never
	 * replaces an earlier one.
	 */
	private int findSizeType(int sizeFlag) {
		int minMargin = Math.abs(sizeFlag - 480);
		int curType = SIZE_TYPE_480;
		for (int i = 0; i < ScreenInfo.widths.length; i++) {
			int margin = Math.abs(sizeFlag - ScreenInfo.widths[i]);
			if (margin < minMargin) {
				minMargin = margin;
				curType = SIZE_TYPES[i];
			}
		}
		return curType;
	}

	/**
	 * Builds serverDomain followed by the query from UrlBuilder, or returns an empty string if
	 * building throws. A positive jsheight sends the explicit w and h; otherwise width selects a
	 * size from the screen.
	 */
	final String buildUrl(String adSpaceId, int width, int jswidth,
			int jsheight) {
		String url = "";
		try {
			// 服务器地址
			String serverAddress = serverDomain;
			HashMap params = UrlBuilder.baseParams(context);
			params.put("c", adSpaceId);// 广告位id编号
			if (jsheight > 0) {// 传入w和h
				// With swapping on, a landscape size goes out in portrait order: 800 by 480 is
				// sent as w=480, h=800.
				if (swapDimensions && jswidth > jsheight) {
					int temp = jswidth;
					jswidth = jsheight;
					jsheight = temp;
				}
				params.put("w", "" + jswidth);
				params.put("h", "" + jsheight);
			} else {
				// 根据屏幕像素选择请求的尺寸
				switch (width) {
				case SIZE_FILL_SCREEN:
					params.put("w", "" + pickSizeTypeByWidth());
					break;
				case SIZE_WRAP_CONTENT:
					params.put("w", "" + pickSizeTypeByHeight());
					break;
				default:
					// setBannerSizeType changes bannerDp only for the six size codes; any other
					// width is sent as given and leaves bannerDp unchanged.
					setBannerSizeType(width);
					params.put("w", "" + width);
					break;
				}
			}

			url = serverAddress + UrlBuilder.toQuery(params).toString();
			if (logger != null) {
				logger.log("getUrlAdress=" + url);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return url;
	}

	/**
	 * 打开浏览器
	 * 
	 * @param context
	 * @param url
	 */
	public static void openBrowser(Context context, String url) {
		try {
			// A null or empty URL starts nothing, and launch errors are caught here, so the caller
			// gets no sign of failure.
			if (url != null && url.length() > 0) {
				Intent intent = new Intent();
				Bundle b = new Bundle();
				// QuabevikBrowser receives the address through the URLADDRESS extra.
				b.putString("URLADDRESS", url);
				intent.putExtras(b);
				intent.setClass(context, QuabevikBrowser.class);
				context.startActivity(intent);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 主参数构造器
	 */
	private void initBanner(Context context, String adSpaceId, int widthType,
			int realWidth, int height) {
		// 1. 上下文赋值
		this.context = context;
		// 2. 创建日志接口对象
		logger = new Logger(context, AdBanner.class.getName(), adSpaceId);
		// 设备分辨率信息
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// The context must be an Activity, because the metrics come from its window manager.
		// ScreenInfo is static, so each new banner overwrites the screen size that every banner
		// and size picker reads.
		ScreenInfo.width = dm.widthPixels;
		ScreenInfo.height = dm.heightPixels;
		// 设置宽度值
		setLayoutParams(new ViewGroup.LayoutParams(realWidth, height));
		// 填屏或自适应的情况下使用屏幕宽度
		if (realWidth == SIZE_FILL_SCREEN || realWidth == SIZE_WRAP_CONTENT) {
			// The layout params above keep the -1 and -2 markers, which equal MATCH_PARENT and
			// WRAP_CONTENT; only the pixel fields take the screen width.
			realWidth = ScreenInfo.width;
		}
		if (height == SIZE_FILL_SCREEN) {
			height = ScreenInfo.height;
		} else if (height == SIZE_WRAP_CONTENT) {
			// A wrap-content height becomes 0 pixels, the same as no height.
			height = 0;
		}
		this.setBackgroundColor(Color.TRANSPARENT);
		// 3. 初始化
		this.adSpaceId = adSpaceId;
		// The size code from the constructor, or -1 from the two-argument constructor.
		bannerType = widthType;
		// 4. 启动数据收集
		DataCollector.init(context);
		// 设置尺寸数值
		bannerPixelWidth = realWidth;
		bannerPixelHeight = height;
		// 5. 执行初始化
		if (serverDomain == null || serverDomain.length() == 0
				|| "[DOMAIN]".equals(serverDomain)) {
			// An empty or placeholder domain starts a DomainLoader when it has an address. Every
			// other path posts message -101 to messageHandler at once.
			if (DomainLoader.address != null && DomainLoader.address.length() > 0) {
				new DomainLoader(messageHandler);
			} else {
				Message msg = new Message();
				msg.what = -101;
				messageHandler.sendMessage(msg);
			}
		} else {
			Message msg = new Message();
			msg.what = -101;
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * 调用媒体播放器，url不能为空
	 * 
	 * @param context
	 * @param cId
	 * @param url
	 * @param fileName
	 * @param rotate
	 */
	public static void openMediaPlayer(Context context, String cId, String url,
			String fileName, int rotate) {
		// Only a non-empty URL launches the player. Unlike openBrowser there is no catch here, so
		// a failed start throws to the caller.
		if (url != null && url.length() > 0) {
			Intent intent = new Intent();
			intent.putExtra("cID", cId);
			intent.putExtra("url", url);
			intent.putExtra("fileName", fileName);
			intent.putExtra("lockrotate", rotate);
			intent.setClass(context, QuabevikMediaPlayer.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Decides whether adListener.onComplete fires for a switch. A switch rate of 0 never fires it,
	 * and 100 or more always does. A rate in between fires on exactly that many of every 100
	 * calls.
	 */
	private void turnAdSwitch(AdContent con, AdContent curCon) {
		boolean verifyFlag = false;
		if (null != con) {
			try {
				if (adBox.getSwitchRate() != 0) {
					int switchLimit = adBox.getSwitchRate();
					try {
						if (switchLimit >= 100) {
							verifyFlag = true;
						} else {
							// Built once as 100 flags, with switchRate of them set to 1, then
							// shuffled. For example, rate 30 spreads 30 ones at random.
							// switchIndex steps through the list and wraps to 0 after the 100th
							// call. Because the list is built once, a later change to the rate
							// keeps the old list.
							if (randomSwitchList == null) {
								ArrayList tpList = new ArrayList();
								for (int i = 0; i < 100; i++) {
									if (i < adBox.getSwitchRate()) {
										tpList.add(1);
									} else {
										tpList.add(0);
									}
								}
								randomSwitchList = new ArrayList();
								Random random = new Random(System.currentTimeMillis());
								while (tpList.size() > 0) {
									int index = random.nextInt(tpList.size());
									int switchAd = (Integer) tpList.remove(index);
									Utils.log("index=" + index + ",switchAd=" + switchAd);
									randomSwitchList.add(switchAd);
								}
							}
							// 从随机列数组中取出轮播广告
							switchIndex = (switchIndex >= randomSwitchList.size()) ? 0
									: switchIndex;
							int switchAd = (Integer) randomSwitchList
									.get(switchIndex++);
							Utils.log("listenerSwitch" + " randomOnSwitchAdIndex="
									+ switchIndex + ",switchAd=" + switchAd);
							verifyFlag = (switchAd == 1);
						}
					} catch (Exception ex) {
						// Any error while picking a flag counts as a switch.
						verifyFlag = true;
					}
				}
				if (verifyFlag) {
					// The current ad's slot kind takes precedence over the new ad's kind; kind 1
					// suppresses the callback.
					int showType = con.getSlot().getKind();
					if (null != curCon) {// 有当前轮播广告位时
						showType = curCon.getSlot().getKind();
					}
					if (showType != 1) {
						if (adListener != null) {
							if (logger != null) {
								logger.log("onSwitchAd()");
							}
							adListener.onComplete();
						}
					}
				}
			} catch (Exception ex) {
				Utils.log("onTurnAd error=" + ex.getMessage());
			}
		}
	}

	/**
	 * 记录广告事件
	 * 
	 * @param ad
	 */
	void logAdEvent(AdGroup ad) {
		// Saved under the ad space id with key solutionlog_ plus the event name, and the value
		// adId;adUrl;picUrl.
		DataCollector.getInstance()
				.save(adSpaceId,
						SOLUTION_LOG_PREFIX + ad.getEventName(),
						(ad.adId + ";" + ad.adUrl + ";" + ad.picUrl));
	}

	/**
	 * Counts in statShowCount each ad the first time it is shown; incoming is the ad that will
	 * be shown next and is counted when it is shown.
	 */
	final void trackSolutionFirstArrivalWithCloseLogic(com.core.model.Ad shown, com.core.model.Ad incoming) {
		// HashSet.add returns false for a key already present, so each solution-and-ad pair raises
		// statShowCount once per banner; a null shown counts nothing.
		if (shown != null && shownAds.add(shown.getSolution().getId() + "," + shown.getId())) {
			statShowCount++;
		}
	}

	/**
	 * Writes each solution's views added since the last call to the log and clears the count.
	 */
	final void setCloseLog(com.core.model.AdResponse response) {
		// logCount is reset after each logged solution, so the next call reports only views added
		// since; the reset happens even when logger is null.
		for (com.core.model.Solution solution : response.getSolutions()) {
			if (solution.logCount > 0) {
				if (logger != null) {
					logger.log("solution " + solution.getId() + " views=" + solution.showCount + " new=" + solution.logCount);
				}
				solution.logCount = 0;
			}
		}
	}

	/**
	 * 把广告容器元素按照广告容器大小进行缩放
	 * 
	 * @param jsonBody
	 */
	private void scaleAdElements(AdBox jsonBody) {
		// Runs only for a box with positive width and height that is not type 1, and only for
		// contents with positive jsWidth and jsHeight. Each product is computed before dividing,
		// which limits integer truncation.
		int adWidth = jsonBody.getWidth();
		int adHeight = jsonBody.getHeight();
		if (adWidth > 0 && adHeight > 0 && jsonBody.getType() != 1) {
			for (AdGroup ad : (ArrayList<AdGroup>) jsonBody.getAds()) {
				for (AdContent adElement : (ArrayList<AdContent>) ad.getContents()) {
					ArrayList eleList = adElement.getElements();
					//
					int jsWidth = adElement.jsWidth;
					int jsHeight = adElement.jsHeight;
					//
					if (jsWidth > 0 && jsHeight > 0) {
						// 调整容器位置和大小
						if (jsonBody.align == 1) {// 居中对齐
							// 1先进行大小缩放，高度按宽度比例缩放
							for (int i = 0; i < eleList.size(); i++) {
								AdElement element = (AdElement) eleList
										.get(i);
								// Centered mode example: a box 960 wide, jsWidth 480, and an
								// element with x 10, width 100, height 50 gives x 20 and width
								// 200. Height becomes 50*200/100 = 100, following the width ratio,
								// so the aspect ratio is kept.
								element.setX((adWidth
										* element.getX() / jsWidth));
								element.setY((adHeight
										* element.getY() / jsHeight));
								int oldWidth = element.getWidth();
								element.setWidth((adWidth
										* oldWidth / jsWidth));
								element.setHeight(element.getHeight()
										* element.getWidth()
										/ oldWidth);
							}

							// 2再进行居中调整
							int bottomY = 0;
							// bottomY is the lowest element edge after scaling. Every element then
							// moves down by half the leftover height; for example, a box 200 high
							// with bottomY 120 moves all elements down by 40.
							for (int i = 0; i < eleList.size(); i++) {
								AdElement element = (AdElement) eleList
										.get(i);
								if (element.getY() + element.getHeight() > bottomY) {
									bottomY = element.getY() + element.getHeight();
								}
							}
							for (int i = 0; i < eleList.size(); i++) {
								AdElement element = (AdElement) eleList
										.get(i);
								element.setY(element.getY()
										+ (adHeight - bottomY) / 2);
							}
						} else {// 按比例缩放
							// Proportional mode scales x and width by adWidth/jsWidth, and y and
							// height by adHeight/jsHeight, so shapes stretch when the two ratios
							// differ.
							for (int i = 0; i < eleList.size(); i++) {
								AdElement element = (AdElement) eleList
										.get(i);
								element.setX((adWidth
										* element.getX() / jsWidth));
								element.setY((adHeight
										* element.getY() / jsHeight));
								element.setWidth((adWidth
										* element.getWidth() / jsWidth));
								element.setHeight((adHeight
										* element.getHeight() / jsHeight));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 显示广告流
	 * 
	 * @param jsonBody
	 *            广告头，包含广告内容
	 */
	final void showAdBox(AdBox jsonBody) {
		// 容器与元素对齐
		scaleAdElements(jsonBody);
		//
		if (jsonBody.getType() == 0) {
			// 展示轮播广告
			boolean existImgAd = false;
			long t1 = System.currentTimeMillis();
			for (AdGroup ad : (ArrayList<AdGroup>) jsonBody.getAds()) {
				// The assignment sits inside the condition, so existImgAd ends true at the first
				// ad with an image, and false when no ad has one or the list is empty.
				if (existImgAd = ad.hasImage()) {
					break;
				}
			}
			long t2 = System.currentTimeMillis();
			long t3 = System.currentTimeMillis();
			if (logger != null) {
				logger.log("requestXmlCallback:" + existImgAd);
			}
			if (existImgAd) {
				// 添加flipper
				Context context = getContext();
				flipper = new ViewFlipper(context);
				flipper.setLayoutParams(new LayoutParams(jsonBody.getWidth(), jsonBody
						.getHeight()));
				addView(flipper);

				// A lifetime of 0 shows a close button, a positive lifetime schedules a refresh,
				// and a negative one does neither.
				if (jsonBody.lifetime == 0) {// 生命周期为0时添加关闭按钮
					addCloseButton();
				} else if (jsonBody.lifetime > 0) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					timer = new Timer();
					// lifetime is in seconds. Any earlier timer is cancelled first, so only one
					// RefreshTask is ever pending.
					timer.schedule(new RefreshTask(this), jsonBody.lifetime * 1000);
				}

				// 启动轮播线程
				try {
					// A running rotator is stopped before it is replaced, so two rotators never
					// flip the same banner.
					if (flipTask != null) {
						flipTask.stop();
					}
					flipTask = new AdRotator(this, jsonBody);
				} catch (Exception ex) {
					if (logger != null) {
						logger.log("requestXmlCallback ViewFlipperTurnThread excepton:"
								+ ex.getMessage());
					}
				}
				// 执行成功监听方法
				try {
					if (logger != null) {
						logger.log("onReceiveAd");
					}
					if (adListener != null) {
						adListener
								.onProgress(this, 201);
					}
				} catch (Exception ex) {
				}
			} else {
				// 执行失败监听方法
				if (logger != null) {
					logger.log("onReceiveFailed 1");
				}
				if (adListener != null) {
					adListener.onStateChange(this, 401);
				}
			}
			long t4 = System.currentTimeMillis();
		} else {
			// 展示全景广告
			try {
				// Picks one weight at random, then the first banner whose ad id equals that
				// weight; with no match, the first content of the first ad stays. An empty weight
				// list makes nextInt throw; the error is logged and nothing is added.
				Vector weightList = jsonBody.getWeights();
				// 随机模式从收集的权重中取值
				long seed = System.currentTimeMillis();
				Random random = new Random(seed);
				int tmpInt = random.nextInt(weightList.size());
				tmpInt = Math.abs(tmpInt);
				int weight = (Integer) weightList.get(tmpInt);
				// 默认展示的全景图
				fullBanner = jsonBody.getAd(0).getContent(0);
				for (int i = 0; i < jsonBody.getBanners().size(); i++) {
					AdContent tmpBanner = (AdContent) jsonBody
							.getBanners().get(i);
					if (tmpBanner.getAdId() == weight) {
						fullBanner = tmpBanner;
						break;
					}
				}
				// 展示持续时间
				if (fullBanner.getDuration() > 0) {
					// The chosen banner's own positive duration overrides the box's duration.
					jsonBody.setDuration(fullBanner.getDuration());
				}

				BitmapCallback resListener = new BitmapCallback(this, jsonBody);
				AdView view = new AdView(
						context, fullBanner, adSpaceId, resListener);
				if (fullBannerCallback != null) {
					fullBannerCallback.onResult(view);
				}

				view.setLayoutParams(new LayoutParams(jsonBody.getWidth(), jsonBody
						.getHeight()));
				addView(view);
			} catch (Exception ex) {
				Log.e(LOG_TAG, ex.getMessage());
			}
		}

		// lastRequestTime is static, so upload and cache cleanup run at most once per 5000 ms
		// across all banners. The time is stamped even when offline, so an offline show also holds
		// them back for 5 seconds.
		if (System.currentTimeMillis() - this.lastRequestTime > 5000) {
			// 有网络时发送日志信息给服务器
			if (Utils.getNetworkType(this.context) != 0) {
				// 提交下点击日志
				new LogUploadTask(this, 1).execute(new String[0]);
				// 删除无效的资源缓存文件
				CacheCleaner.clean();
				// Invalid resource cache files are cleared directly by CacheCleaner and again by a
				// CacheCleanTask.
				new CacheCleanTask(this).execute(new String[0]);
			}
			this.lastRequestTime = System.currentTimeMillis();
		}
	}

	/**
	 * 释放资源
	 */
	private synchronized void releaseResources() {
		// All steps share one try, so an exception at any step skips the steps after it and is
		// ignored; System.gc runs either way.
		try {
			// 释放掉Extra的内容
			if (clickUrls != null) {
				clickUrls.clear();
				clickUrls = null;
			}
			if (extraParams != null) {
				extraParams.clear();
			}
			extraParams = null;
			if (imageUrls != null) {
				imageUrls.clear();
				imageUrls = null;
			}
			if (loadedViews != null) {
				loadedViews.clear();
				loadedViews = null;
			}

			// When the shown AdView holds media, its first child is the MediaView, which is
			// stopped and hidden before the flipper's views are removed.
			AdView currentViewFrame = (AdView) flipper
					.getCurrentView();
			if (currentViewFrame.hasMedia) {
				MediaView mv = (MediaView) currentViewFrame
						.getChildAt(0);
				mv.stop();
				mv.setVisibility(GONE);
			}

			if (flipper != null) {
				flipper.removeAllViews();
				flipper = null;
			}
			requestTask = null;
			closeButton = null;
			logger = null;

			fullBanner = null;

			adBox.clear();
			adBox = null;

			loadOverCallback = null;
			messageHandler = null;
			timer.cancel();
			timer = null;
		} catch (Exception e) {

		}
		System.gc();
	}

	/**
	 * 添加广告关闭按钮
	 */
	final void addCloseButton() {
		try {
			// A closeSize below 0 adds no button, 0 uses 30 dp, and a positive value is taken as
			// pixels.
			int closeIconSize = adBox.closeSize;
			if (closeIconSize >= 0) {
				// 1. 定义关闭图标的大小
				if (closeIconSize == 0) {
					closeIconSize = Utils.dpToPx(context, 30.0F);
				}
				// The button is pinned to the top-right corner of the banner.
				FrameLayout.LayoutParams btParams = new FrameLayout.LayoutParams(
						closeIconSize, closeIconSize, Gravity.RIGHT
								| Gravity.TOP);
				// 1.1设置渐变动画
				AlphaAnimation alp = new AlphaAnimation(0.0f, 1.0f);
				// The button fades in from fully transparent over 1000 ms.
				alp.setDuration(1000);

				// 2. 定义关闭按钮及事件
				closeButton = new ImageView(context);
				closeButton.setAnimation(alp);
				closeButton.setOnClickListener(this);

				// 从assets读取关闭图标
				InputStream is = null;
				// If the asset can't be opened, the button is built but never added, so no close
				// control appears.
				try {
					is = context.getAssets().open("adsamewindowsclose.png");
					closeButton.setImageBitmap(BitmapFactory
							.decodeStream(is));
					// 3. 添加关闭按钮

					addView(closeButton, btParams);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 按系统宽度选择图片大小
	 * 
	 * @return
	 */
	private int pickSizeTypeByWidth() {
		// Portrait means width below height, so a square screen takes the landscape branch.
		// Example: 720x1280 gives SIZE_TYPE_720 and bannerDp 110, while 1280x720 gives
		// SIZE_TYPE_1280 and bannerDp 85.
		int widthFlag = SIZE_TYPE_480;
		if (ScreenInfo.width < ScreenInfo.height) {// 竖屏
			if (ScreenInfo.width >= 1080) {
				widthFlag = SIZE_TYPE_1080;
				bannerDp = 160;
			} else if (ScreenInfo.width >= 720) {
				widthFlag = SIZE_TYPE_720;
				bannerDp = 110;
			} else
			{
				widthFlag = SIZE_TYPE_480;
				bannerDp = 75;
			}
		} else {
			if (ScreenInfo.width >= 1920) {
				widthFlag = SIZE_TYPE_1920;
				bannerDp = 128;
			} else if (ScreenInfo.width >= 1280) {
				widthFlag = SIZE_TYPE_1280;
				bannerDp = 85;
			} else
			{
				widthFlag = SIZE_TYPE_854;
				bannerDp = 57;
			}
		}
		return widthFlag;
	}

	/**
	 * Position is always 0,0, and the size is the banner's pixel size from initBanner;
	 * trackAdClick appends this map as a query with each online click.
	 */
	private HashMap getPostPara() {
		HashMap postPara = new HashMap();
		postPara.put("_x", "0");
		//
		postPara.put("_y", "0");
		postPara.put("_w", "" + bannerPixelWidth);
		postPara.put("_h", "" + bannerPixelHeight);
		// 网络类型
		postPara.put("_jr", "" + Utils.getNetworkType(context));
		// 网络运营商
		postPara.put("_gys", Utils.getOperator(context));
		// 制造商
		postPara.put("_cs", Build.MANUFACTURER);
		// 机型
		postPara.put("_jx", Build.MODEL);
		// 平台
		postPara.put("_pt", "Android_" + Build.VERSION.RELEASE);
		return postPara;
	}

	/**
	 * 按系统高度选择图片大小
	 * 
	 * @return
	 */
	private int pickSizeTypeByHeight() {
		// Returns 6, 4 or 1 by screen-width band and sets bannerWidth to the matching dimension of
		// the other orientation. For example, portrait 1080 wide gives 1920, and landscape 1920
		// wide gives 1080.
		int widthFlag = 6;
		if (ScreenInfo.width < ScreenInfo.height) {// 竖屏
			if (ScreenInfo.width >= 1080) {
				bannerWidth = 1920;
			} else if (ScreenInfo.width >= 720) {
				bannerWidth = 1280;
				widthFlag = 4;
			} else
			{
				bannerWidth = 854;
				widthFlag = 1;
			}
		} else {// 横屏
			if (ScreenInfo.width >= 1920) {
				bannerWidth = 1080;
			} else if (ScreenInfo.width >= 1280) {
				bannerWidth = 720;
				widthFlag = 4;
			} else
			{
				bannerWidth = 480;
				widthFlag = 1;
			}
		}
		return widthFlag;
	}

	/**
	 * Uses the same code-to-bannerDp pairs as pickSizeTypeByWidth.
	 */
	private void setBannerSizeType(int width) {
		switch (width) {
		case SIZE_TYPE_480:
			bannerDp = 75;
			break;
		case SIZE_TYPE_720:
			bannerDp = 110;
			break;
		case SIZE_TYPE_1080:
			bannerDp = 160;
			break;
		case SIZE_TYPE_854:
			bannerDp = 57;
			break;
		case SIZE_TYPE_1280:
			bannerDp = 85;
			break;
		case SIZE_TYPE_1920:
			bannerDp = 128;
			break;

		default:
			break;
		}

	}

	private void setTestInfo(AdBox jsonBody) {
	}

	private void setTestInfoTextViewStr(String text) {
		// The text view is created on first use by getTestInfoTextView.
		getTestInfoTextView().setText(text);
	}

	/**
	 * 释放所有资源，销毁广告
	 */
	public synchronized void destroy() {
		// flipTask or requestTask is null until an ad or request exists. The resulting exception
		// is swallowed, and releaseResources still runs.
		try {
			flipTask.stop();
			requestTask.cancel();
			requestTask = null;

		} catch (Exception e) {

		}
		releaseResources();
		System.gc();
	}

	@Override
	/**
	 * 广告加载完成时展示
	 */
	public void onReceiveAd(AdBox jsonBody) {
		try {
			// adBox is set before the null test, so getAdBox and addCloseButton see the newest
			// value, null included.
			adBox = jsonBody;
			if (jsonBody == null) {
				// 广告对象为空
				if (logger != null) {
					logger.log("onReceiveFailed 3");
				}
				// 监听
				if (!Utils.isNetworkAvailable(context)) {
					adListener.onStateChange(this, 501);
				}
				if (adListener != null) {
					adListener.onStateChange(this, 401);
				}
				// 关闭侦听器
				if (loadOverCallback != null) {
					// In the shown code, loadOverCallback is called only for a null or failed ad,
					// never after a successful show.
					loadOverCallback.onResult(jsonBody);
				}
			} else {// 显示广告
				showAdBox(jsonBody);
			}
		} catch (Exception ex) {
			// 执行异常方法
			if (adListener != null) {
				// Any error from showing reports state 0 and passes null to loadOverCallback.
				adListener.onStateChange(this, 0);
			}
			// 关闭侦听器
			if (loadOverCallback != null) {
				loadOverCallback.onResult(null);
			}
		}
	}

	protected void trackClick(AdContent cInfo) {
		trackAdClick(cInfo, false);
	}

	/**
	 * 进行广告点击数据跟踪
	 */
	protected void trackAdClick(AdContent cInfo, boolean onScreen) {
		if (cInfo != null || isShown()) {
			onScreen = false;
			// The record line is adSpaceId,slotId,adId, followed by a 0 or 1 flag.
			String recordStr = adSpaceId + "," + cInfo.getSlot().getId() + "," + cInfo.getAdId();
			if (cInfo.getClickUrl() != null && cInfo.getClickUrl().length() > 0) {
				clickUrls.add(cInfo.getClickUrl());
			}
			// 无网络时记录到本地日志文件
			if (Utils.getNetworkType(context) == 0) {
				// When offline, the line is appended to the local serverlog file under key log, to
				// be sent later.
				DataCollector.getInstance()
						.append(SERVER_LOG_TYPE,
								LOG_KEY,
								recordStr + ","
										+  (onScreen ? "0" : "1")
										+ "\n");
			} else {
				// 立即提交服务器
				StringBuffer jsonBuf = new StringBuffer();
				// When online, the line also carries the device parameters from getPostPara as a
				// query string and is uploaded at once.
				jsonBuf.append(recordStr).append(",")
						.append(onScreen ? "0" : "1").append(",")
						.append(UrlBuilder.toQuery(getPostPara())).append("\n");
				new LogUploadTask(this, 0).execute(
									new String[] { jsonBuf.toString() });
				// 提交点击地址
				ClickReporter.getInstance().report(clickUrls);
				// Cleared only after reporting, so URLs queued while offline go out with this
				// report.
				clickUrls.clear();
			}
		}
	}

	public String getCurrentAdName() {
		try {
			// Returns an empty string when there is no flipper or the current child isn't an
			// AdView.
			View view = flipper.getCurrentView();
			if (view instanceof AdView)
				return ((AdView) view).getName();
		} catch (Exception e) {
		}
		return "";
	}

	@Override
	public void onLoaded() {
		// Hides the close button and tells the media callback to pause.
		if (null != closeButton)
			closeButton.setVisibility(View.GONE);
		if (mediaCallback != null) {
			mediaCallback.onPause2();
		}
	}

	@Override
	public void onFailed() {
		if (mediaCallback != null) {
			mediaCallback.onResume2();
		}
	}

	/**
	 * 获取广告对象
	 * 
	 * @return 广告对象
	 */
	public AdBox getAdBox() {
		return adBox;
	}

	/**
	 * 获取全景广告展位数据
	 * 
	 * @return 全景广告展位数据
	 */
	protected AdContent getFullBanner() {
		return fullBanner;
	}

	/**
	 * 测试信息输出框
	 */
	protected TextView getTestInfoTextView() {
		if (testInfoTextView == null) {
			testInfoTextView = new TextView(context);
		}
		return testInfoTextView;
	}

	/*
	 * 附加到窗口时按需记录当前广告
	 */
	@Override
	protected void onAttachedToWindow() {
		try {
			super.onAttachedToWindow();
			// When the flag is set, the current flipper ad is recorded through trackClick on each
			// attach; errors such as a missing flipper are ignored.
			if (needsReattachFlag) {
				trackClick(((AdView) flipper
						.getCurrentView()).getContent());
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onClick(View v) {
		// A custom clickListener replaces the default, which hides the whole banner and stops any
		// media in the current ad.
		if (v == closeButton) {
			if (clickListener != null) {
				clickListener.onClick(v);
			} else {
				this.setVisibility(View.GONE);
				AdView mv = (AdView) flipper
						.getCurrentView();
				// 停止媒体播放
				if (mv.hasMedia) {
					MediaView vc = (MediaView) mv
							.getChildAt(0);
					vc.stop();
					vc.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			// Any exception during detach is swallowed.
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException ex) {
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		String msg = visibility + "";
	}

	protected void setADID_MV(String adidMv) {
		this.adidMv = adidMv;
	}

	/**
	 * Receives the onProgress, onStateChange and onComplete calls; with no listener these events
	 * are dropped.
	 */
	public void setAdListener(AdEventListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Paused in onLoaded and resumed in onFailed.
	 */
	public void setAdMediaPlayerCallback(PlayerStateListener mediaCallback) {
		this.mediaCallback = mediaCallback;
	}

	public void setFullAdCallbackBannerView(
			LoadCallback fullBannerCallback) {
		this.fullBannerCallback = fullBannerCallback;
	}

	public void setLoadOverCallback(LoadCallback loadOverCallback) {
		this.loadOverCallback = loadOverCallback;
	}
}
