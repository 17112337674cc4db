/*
 * Touch listener tied to a ContentBaseActivity that never consumes an event: onTouch always
 * returns false, so the view's normal touch handling still runs.
 */
package cn.elnefen.mcbplus.ui;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
    final ContentBaseActivity activity;

    ActivityTouchListener(ContentBaseActivity jDetailContentBaseActivity) {
        activity = jDetailContentBaseActivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
