/*
 * Static settings shared by the whole SDK: the ad server base URL, a debug flag (FullAd reads it),
 * a platform name that selects a test JSON resource, and a call that releases the shared utility,
 * storage, cache and file singletons.
 */
package com.quabevik.main;

import java.util.Properties;

public class AdSdk {
    private static final String VERSION="1.3.9.1";
	static Properties props = null;
	static String platform="";

	public static String getTestJsonPath(){
		// Matching ignores case; with the default empty platform, or with any name other than
		// these two, the result is null.
		if(platform.equalsIgnoreCase("video")){
			return "/com/xxx/file/test_video.json";
		}else if(platform.equalsIgnoreCase("html5")){
			return "/com/xxx/file/test_html5.json";
		}else{
			return null;
		}
	}
    
	/**
	 * 设置广告平台的Url
	 * @param url
	 */
    public static void setBaseUrl(String url) {
		// This is a static field, so the URL applies process-wide to requests built after this
		// call.
		com.core.net.ServerConfig.baseUrl = (url);
	}
    private static boolean debugMode=false;
    /**
     * 设置广告SDK的Debug模式
     * @param debug debug为true输出giug信息
     */
    public static void setDebugMode(boolean debug){
    	debugMode=debug;
    }
    /**
     * 判断广告SDK当前的Debug模式
     * @return boolean
     */
    public static boolean isDebugMode(){
    	return debugMode;
    }
    public static String getVersion(){
    	return VERSION;
    }

	public static void releaseResources() {
		// The releases run in order inside one try; if one throws, the rest are skipped and the
		// error is dropped.
		try {
			com.core.common.CommonUtils.getInstance().release();
			com.core.util.StorageManager.getInstance().release();
			com.core.util.CacheManager.getInstance().release();
			com.core.util.FileManager.getInstance().release();
			System.gc();

		} catch (Exception e) {
		}
	}
}
