/*
 * Touch listener that never consumes events: returning false passes every touch on to the view's
 * normal handling.
 */
package cn.elnefen.mcbplus.ui.info;

import android.view.MotionEvent;
import android.view.View;

class EmptyTouchListener implements View.OnTouchListener {
    final CommentBaseActivity activity;

    EmptyTouchListener(CommentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
