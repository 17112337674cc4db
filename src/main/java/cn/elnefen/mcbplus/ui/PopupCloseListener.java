/*
 * Click listener that dismisses its PopupWindow only when the window is non-null and currently
 * showing, so a click after dismissal does nothing.
 */
package cn.elnefen.mcbplus.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener{
	
	final MainActivity activity;
	final PopupWindow popupWindow;
	
	PopupCloseListener(MainActivity activity, PopupWindow popupWindow){
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public void onClick(View view) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
