/*
 * Holds both the popup and its activity so that one click can reach each; the activity call comes
 * before the dismiss, as in the camera button's handler.
 */
package cn.elnefen.mcbplus.ui.release;

import android.view.View;

/**
 * Opens the album from the popup, then closes the popup.
 */
class ReleaseSaveListener implements View.OnClickListener {
    final ReleaseBaseActivity.PhotoSelectPopup owner;
    final ReleaseBaseActivity activity;

    ReleaseSaveListener(ReleaseBaseActivity.PhotoSelectPopup owner, ReleaseBaseActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAlbum();
        owner.dismiss();
    }
}
