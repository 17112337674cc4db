/*
 * Static helpers that read device, network, screen and package facts from an Android Context and
 * return them as plain strings or ints. Several methods catch failures themselves and return a
 * fallback instead of throwing: an empty string, "Unknown/Unknown", null or -1. Callers therefore
 * need to check for those values rather than for exceptions. Two static fields hold shared state:
 * a channel id stored by setChannelId, and an app name read once from manifest meta-data and then
 * cached. The width and height helpers parse the "W*H" string built by getScreenSizeCompat, so
 * that format must stay stable.
 */
package cn.elnefen.mcbplus.util;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtils {

    private static String channelId;
    /**
     * Cached result of getAppName, null until the first call reads the APP_NAME meta-data.
     */
    private static String appName;

    public static void setChannelId(String id) {
        channelId = id;
    }

    /**
     * Returns the Wi-Fi MAC address only when ACCESS_WIFI_STATE is granted. A missing permission
     * or any exception is logged through Logger and yields an empty string.
     */
    public static String getMacAddress2(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiInfo info = wifi.getConnectionInfo();
                // A null WifiManager or WifiInfo throws a NullPointerException here, which the
                // catch below turns into the empty-string result.
                return info.getMacAddress();
            } else Logger.logError("Could not get mac address.[no permission android.permission.ACCESS_WIFI_STATE");
        } catch (Exception e) {
            Logger.logError("Could not get mac address." + e.toString());
        }
        return "";
    }


    /**
     * The permission is checked for this app's own package name through PackageManager, and the
     * result is true only for PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getOsName() {
        return "android";
    }

    public static String getAppName(Context context) {
        // The first call reads the meta-data. If that read gives null (key absent), null is stored
        // again, so the lookup repeats on every later call. An empty string from a failed package
        // lookup is cached like any other value.
        return appName == null ? (appName = readMetaData(context, "APP_NAME")) : appName;
    }

    /**
     * Reads a string from the application's manifest meta-data bundle. It returns "" only when the
     * package lookup throws NameNotFoundException. A key that is missing from the bundle gives
     * null from Bundle.getString.
     */
    public static String readMetaData(Context context, String key) {
        String result = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            result = appInfo.metaData.getString(key);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a "kind/subtype" string from a two-slot array, e.g. "Wi-Fi/Unknown" when Wi-Fi is
     * connected, or "2G/3G/" followed by the mobile subtype name. Wi-Fi is checked before mobile,
     * so a device with both connected reports Wi-Fi. A missing ACCESS_NETWORK_STATE, no
     * ConnectivityManager, no connection or any exception all give "Unknown/Unknown".
     */
    public static String getNetworkType(Context context) {
        String[] strNetworkType = {"Unknown", "Unknown"};
        try {
            int permission = context.getPackageManager().checkPermission(
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    context.getPackageName());
            if (permission != PackageManager.PERMISSION_GRANTED) {
                strNetworkType[0] = "Unknown";
                return strNetworkType[0] + "/" + strNetworkType[1];
            }
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectMgr) {
                strNetworkType[0] = "Unknown";
                return strNetworkType[0] + "/" + strNetworkType[1];
            }

            NetworkInfo wifiInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // If getNetworkInfo returns null for this type, the NullPointerException is caught
            // below and the result stays "Unknown/Unknown".
            if (wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                strNetworkType[0] = "Wi-Fi";
                return strNetworkType[0] + "/" + strNetworkType[1];
            }

            NetworkInfo mTelephonyInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mTelephonyInfo.getState() == NetworkInfo.State.CONNECTED) {
                strNetworkType[0] = "2G/3G";
                strNetworkType[1] = mTelephonyInfo.getSubtypeName();
                return strNetworkType[0] + "/" + strNetworkType[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNetworkType[0] + "/" + strNetworkType[1];
    }

    /**
     * The context argument is not used; this and the next two getters read static Build fields.
     */
    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion(Context context) {
        return Build.VERSION.SDK;
    }

    /**
     * Parses the height half of the "W*H" string. For example "720*1280" splits on the escaped
     * asterisk into ["720","1280"], so this returns 1280.
     */
    public static int getHeightFromSize(Context context) {
        String strSize = getScreenSizeCompat(context);
        String[] _s = strSize.split("\\*");
        return Integer.parseInt(_s[1]);
    }

    /**
     * Takes index 0 of the same split, so "720*1280" gives 720.
     */
    public static int getWidthFromSize(Context context) {
        String strSize = getScreenSizeCompat(context);
        String[] _s = strSize.split("\\*");
        return Integer.parseInt(_s[0]);
    }

    /**
     * Width comes from DisplayMetrics at every API level, but height is picked per level. Below 13
     * it uses heightPixels, at 13 it calls getRealHeight by reflection, on 14–15 it calls
     * getRawHeight by reflection, and from 16 on it uses Display.getHeight. If a reflective call
     * fails, the height stays 0 and the result reads like "720*0".
     */
    public static String getScreenSizeCompat(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = 0;
        if (sdk < Build.VERSION_CODES.HONEYCOMB_MR2) { // < 13
            screenHeight = dm.heightPixels;
        } else if (sdk == Build.VERSION_CODES.HONEYCOMB_MR2) { // 13
            try {
                Method method = display.getClass().getMethod("getRealHeight");
                screenHeight = (Integer) method.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sdk > Build.VERSION_CODES.HONEYCOMB_MR2 && sdk < Build.VERSION_CODES.JELLY_BEAN) { // 14-15
            try {
                Method method = display.getClass().getMethod("getRawHeight");
                screenHeight = (Integer) method.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // >= 16
            screenHeight = display.getHeight();
        }
        String strResult = screenWidth + "*" + screenHeight;
        return strResult;
    }

    /**
     * Unlike getScreenSizeCompat, both numbers come from the resource DisplayMetrics with no
     * per-version height handling, in the same "W*H" form.
     */
    public static String getScreenSizeString(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the PackageInfo versionName, or null if the package lookup throws. String.valueOf
     * turns a null versionName into the text "null", not a null reference.
     */
    public static String getVersionName(Context context) {
        String version = null;
        PackageManager pm = context.getPackageManager();
        try {
            version = String.valueOf(pm.getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns versionCode, or -1 when the package lookup throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        int version = -1;
        PackageManager pm = context.getPackageManager();
        try {
            version = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    
    /**
     * Looks only at the single top task from getRunningTasks(1). It returns true when that task's
     * top activity belongs to another package, and false when it belongs to this package or no
     * task is returned.
     */
    public static boolean isAppInBackground(Context context) {
    	
    	final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            final ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
    	return false;
    }
    
    /**
     * 判断应用程序是否存活
     */ 
    public static boolean isAppAlive(Context pContext) {
    	// Scans running processes for a name exactly equal to this package name, so a process
    	// whose name adds a suffix after the package name does not match. Both outcomes are logged
    	// through Logger before returning.
    	boolean isAppRunning = false;
    	
        ActivityManager activityManager = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);  
        List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();  
        for (int i = 0; i < procInfos.size(); i++) {  
            if (procInfos.get(i).processName.equals(pContext.getPackageName())) {  
            	
            	Logger.logError("NotificationLaunch" + String.format("the %s is running, isAppAlive return true", pContext.getPackageName()));
            	
            	isAppRunning = true;  
                break;  
            }  
        } 
        
        if (!isAppRunning) {
        	 Logger.logError("NotificationLaunch" + String.format("the %s is not running, isAppAlive return false", pContext.getPackageName()));
		}
        return isAppRunning;
    }
    
    public static String getAppInfoString(Context context) {
    	String appInfoString = "";
    	// A new ApplyReportListener is built on each call. Its app info is turned into text with
    	// toString, and "" is returned only when that text is empty.
    	String json = new ApplyReportListener(context).getAppInfo().toString();
        if (json != null && !json.equals("")) {
        	appInfoString = json;
        } 
        return appInfoString;
    }
    
    
}
