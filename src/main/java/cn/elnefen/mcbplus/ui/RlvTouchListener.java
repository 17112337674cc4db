/*
 * Touch listener tied to a ContentBaseActivityRlv that always returns false, so it never consumes
 * a touch event.
 */
package cn.elnefen.mcbplus.ui;

import android.view.MotionEvent;
import android.view.View;

class RlvTouchListener implements View.OnTouchListener {
    final ContentBaseActivityRlv activity;

    RlvTouchListener(ContentBaseActivityRlv jsDetailRecBaseActivity) {
        activity = jsDetailRecBaseActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
