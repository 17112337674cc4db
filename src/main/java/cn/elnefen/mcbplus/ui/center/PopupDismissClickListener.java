/*
 * Click handler that closes the given popup window, but only when it exists and is currently
 * showing, so repeated clicks are harmless.
 */
package cn.elnefen.mcbplus.ui.center;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final CenterFragment owner;
    final PopupWindow window;

    PopupDismissClickListener(CenterFragment owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
