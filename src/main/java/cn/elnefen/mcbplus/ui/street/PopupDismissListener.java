/*
 * Click listener that closes the given popup only when it is non-null and still showing, so a
 * second tap on the popup does nothing.
 */
package cn.elnefen.mcbplus.ui.street;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener{
    final StreetFragment fragment;
    final PopupWindow window;

    PopupDismissListener(StreetFragment fragment, PopupWindow window){
        this.fragment = fragment;
        this.window = window;
        }

    @Override
    public void onClick(View view) {
        if (window != null && window.isShowing())
            window.dismiss();
    }
}
