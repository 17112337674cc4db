/*
 * Second dismiss callback for a CenterFragment popup window; it keeps the owner and does nothing
 * on dismiss.
 */
package cn.elnefen.mcbplus.ui.center;

import android.widget.PopupWindow;

class SecondPopupDismissListener implements PopupWindow.OnDismissListener {
    final CenterFragment owner;

    SecondPopupDismissListener(CenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }
}
