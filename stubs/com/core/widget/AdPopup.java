// Stand-in for the ad service core (com.core.widget.AdPopup): shows a view in a popup window in
// the middle of the activity.
package com.core.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class AdPopup {
    private final PopupWindow window;

    public AdPopup(Context context, FrameLayout content) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        window = params == null ? new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : new PopupWindow(content, params.width, params.height);
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        window.dismiss();
    }
}
