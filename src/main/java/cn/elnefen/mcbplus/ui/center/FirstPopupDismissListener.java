/*
 * Dismiss callback for a CenterFragment popup window; it keeps the owner but takes no action on
 * dismiss.
 */
package cn.elnefen.mcbplus.ui.center;

import android.widget.PopupWindow;

class FirstPopupDismissListener implements PopupWindow.OnDismissListener {
    final CenterFragment owner;

    FirstPopupDismissListener(CenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }
}
