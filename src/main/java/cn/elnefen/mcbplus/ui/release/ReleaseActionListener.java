/*
 * Camera button of the photo popup: asks the activity to open the camera, then dismisses the
 * popup.
 */
package cn.elnefen.mcbplus.ui.release;

import android.view.View;

class ReleaseActionListener implements View.OnClickListener {
    final ReleaseBaseActivity.PhotoSelectPopup owner;
    final ReleaseBaseActivity activity;

    ReleaseActionListener(ReleaseBaseActivity.PhotoSelectPopup owner, ReleaseBaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCamera();
        owner.dismiss();
    }
}
