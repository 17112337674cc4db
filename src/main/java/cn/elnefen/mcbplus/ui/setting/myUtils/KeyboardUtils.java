/*
 * Static helpers that show, hide or toggle the soft keyboard and report whether it is serving a
 * given view, each looking up InputMethodManager from the context. The shared static field is
 * reassigned on every call, so no call order is needed.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class KeyboardUtils {
    private static InputMethodManager inputMethodManager;

    /**
     * 打开软键盘
     *  suitable edit text (visibility == visivle && enable == true )
     * @param context
     */
    public static void showKeyboard(Context context, final View mEditText) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 关闭软键盘
     *  suitable Activity
     * @param context
     */
    public static void hideKeyboard(Context context) {
        // The context must be an Activity or the cast throws; peekDecorView returns null before
        // the window's decor exists, and a view with no window token is not attached, so both
        // cases skip hiding.
        View view = ((Activity)context).getWindow().peekDecorView();
        if(view != null && view.getWindowToken() != null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 切换键盘的显示和隐藏
     * @param context
     */
    public static void toggleKeyboard(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if hidden and hides it if shown; HIDE_NOT_ALWAYS leaves a keyboard
        // that was forced open.
        inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 判断输入法是否对该编辑控件处于激活状态
     * @param context
     * @return
     */
    public static boolean isImeActive(Context context, View mEditText) {
        Object mContext = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        System.out.println(mContext);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive tells whether the input method is currently serving this view, and that value
        // is what the method returns.
        boolean v = imm.isActive(mEditText);

        List<InputMethodInfo> inputMethodInfoList = imm.getEnabledInputMethodList();
        int size = inputMethodInfoList.size();
        String id;
        for (int i = 0; i < size; i++) {
            id = inputMethodInfoList.get(i).getId();
            if (id.equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
                break;
            }
        }

        return v;
    }
}
