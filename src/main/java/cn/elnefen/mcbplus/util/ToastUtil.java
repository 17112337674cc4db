/*
 * Shows short toasts and converts dp and sp sizes to pixels, all against the application context
 * from MCBApplication. Several methods are aliases that forward to another method.
 */
package cn.elnefen.mcbplus.util;

import android.content.Context;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;

/**
 * Short toasts and size conversions over the application context.
 */
public class ToastUtil {

    public static Context getContext() {
        return MCBApplication.getContext();
    }

    public static void show(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp) {
        return dpToPx(dp);
    }

    public static int spToPx(int sp) {
        return toPixels(getContext(), sp);
    }

    public static int scaleSize(int sp) {
        return spToPx(sp);
    }

    public static int toPixels(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so sp sizes follow that setting
        // while dp sizes do not.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
