/*
 * Touch handler for MyNewInformationActivity that closes the activity's picker popup when it is
 * showing and clears the shared field, so later checks find no popup.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.view.MotionEvent;
import android.view.View;

class MyInfoTouchListener implements View.OnTouchListener {
    MyInfoTouchListener(MyNewInformationActivity myNewInformationActivity) {
        this.activity = myNewInformationActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.pickerPopup != null && activity.pickerPopup.isShowing()) {
            activity.pickerPopup.dismiss();
            activity.pickerPopup = null;
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

    final MyNewInformationActivity activity;
}
