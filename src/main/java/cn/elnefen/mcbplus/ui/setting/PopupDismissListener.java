/*
 * Dismiss listener for a popup in Myinformationactivity whose onDismiss does nothing; the stored
 * activity is never read.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    PopupDismissListener(Myinformationactivity myinformationactivity) {
        this.activity = myinformationactivity;
    }

	@Override
	public void onDismiss() {
	}

    final Myinformationactivity activity;
}
