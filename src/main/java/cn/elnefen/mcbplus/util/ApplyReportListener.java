/*
 * Builds a fastjson object holding the app's package name and, when the package manager finds that
 * package, its versionName and versionCode. If the lookup throws NameNotFoundException, the trace
 * is printed and the object holds only packageName.
 */
package cn.elnefen.mcbplus.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;

/**
 * Reports the app's package and version (DeviceUtils.getAppInfoString).
 */
public class ApplyReportListener {

    private final Context context;

    public ApplyReportListener(Context context) {
        this.context = context;
    }

    public JSONObject getAppInfo() {
        JSONObject info = new JSONObject();
        info.put("packageName", context.getPackageName());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }
}
