/*
 * Returns the display size in pixels as a width/height Pair, choosing the method by API level.
 * From API 17 it reads getRealMetrics; below that it calls the display's getRawWidth and
 * getRawHeight by reflection. If reflection fails, it falls back to the resource DisplayMetrics.
 */
package cn.elnefen.mcbplus.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * 获得屏幕分辨率
     *
     * @return 宽，高
     */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        // 17 is JELLY_BEAN_MR1, the level the TargetApi annotation on getRealScreenSize names,
        // where Display.getRealMetrics is available.
        if (Build.VERSION.SDK_INT >= 17) {
            return getRealScreenSize(context);
        } else {
            return getRawScreenSizeLegacy(context);
        }
    }

    private static Pair<Integer, Integer> getRawScreenSizeLegacy(Context context) {
        Integer wpx;
        Integer hpx;
        Method mGetRawW;
        Method mGetRawH;

        try {
            Display display = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            mGetRawW = Display.class.getMethod("getRawWidth");
            mGetRawH = Display.class.getMethod("getRawHeight");
            wpx = (Integer) mGetRawW.invoke(display);
            hpx = (Integer) mGetRawH.invoke(display);
            return new Pair<>(wpx, hpx);
        } catch (Exception e) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return new Pair<>(dm.widthPixels, dm.heightPixels);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Pair<Integer, Integer> getRealScreenSize(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics fills dm in place.
        display.getRealMetrics(dm);
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }

}
