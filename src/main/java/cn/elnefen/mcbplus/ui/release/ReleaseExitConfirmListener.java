/*
 * Leaves the release screen. The draft is cleared only when no result was returned and the image
 * adapter is not busy, then the dialog is dismissed and the activity finished.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class ReleaseExitConfirmListener implements DialogInterface.OnClickListener {
    final ReleaseBaseActivity activity;

    ReleaseExitConfirmListener(ReleaseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.resultReturned && !activity.imageAdapter.isBusy()) {
            activity.clearContent();
        }
        activity.dismissAlertDialog();
        activity.finish();
    }
}
