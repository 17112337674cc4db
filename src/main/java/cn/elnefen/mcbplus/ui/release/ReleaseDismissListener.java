/*
 * Popup button handler that only dismisses the popup; it stores the activity reference but does
 * not use it on click.
 */
package cn.elnefen.mcbplus.ui.release;

import android.view.View;

class ReleaseDismissListener implements View.OnClickListener {
    final ReleaseBaseActivity.PhotoSelectPopup owner;
    final ReleaseBaseActivity activity;

    ReleaseDismissListener(ReleaseBaseActivity.PhotoSelectPopup owner, ReleaseBaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
