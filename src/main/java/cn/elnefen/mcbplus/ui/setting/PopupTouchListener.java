/*
 * Touch handler for Myinformationactivity that closes the address popup when it is showing and
 * nulls the field, returning false so the touch still reaches the view.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    PopupTouchListener(Myinformationactivity myinformationactivity) {
        this.activity = myinformationactivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.addressPopup != null && activity.addressPopup.isShowing()) {
            activity.addressPopup.dismiss();
            activity.addressPopup = null;
        }
        return false;
    }

    final Myinformationactivity activity;

}
