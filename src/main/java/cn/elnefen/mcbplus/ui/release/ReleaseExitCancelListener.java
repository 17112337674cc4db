/*
 * Dialog button handler that calls submit() on the activity rather than closing anything.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class ReleaseExitCancelListener implements DialogInterface.OnClickListener {
    final ReleaseBaseActivity activity;

    ReleaseExitCancelListener(ReleaseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int choise) {
        activity.submit();
    }
}
