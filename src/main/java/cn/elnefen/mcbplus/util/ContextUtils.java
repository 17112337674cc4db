/*
 * Static shortcuts to the application-wide Context that MCBApplication holds, and to its
 * Resources.
 */
package cn.elnefen.mcbplus.util;

import android.content.Context;
import android.content.res.Resources;

import cn.elnefen.mcbplus.MCBApplication;

public class ContextUtils {

    /**
     * 获取全局的ApplicationContext。
     */
    public static Context getAppContext() {
        return MCBApplication.getContext();
    }

    public static Resources getResources2() {
        // Resources are looked up from the application Context on every call.
        return getAppContext().getResources();
    }



}
