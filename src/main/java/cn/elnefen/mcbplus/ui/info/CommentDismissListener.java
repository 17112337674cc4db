/*
 * Click handler that closes the activity's popup window, and does nothing when the popup is null
 * or not showing.
 */
package cn.elnefen.mcbplus.ui.info;

import android.view.View;

class CommentDismissListener implements View.OnClickListener {
    final CommentBaseActivity activity;

    CommentDismissListener(CommentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
