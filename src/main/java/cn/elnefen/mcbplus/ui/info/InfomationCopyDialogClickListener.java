/*
 * Dialog button handler that dismisses the dialog and then finishes its activity, whichever button
 * was pressed.
 */
package cn.elnefen.mcbplus.ui.info;

import android.content.DialogInterface;

class InfomationCopyDialogClickListener implements DialogInterface.OnClickListener {
    final InfomationActivityCopy activity;

    InfomationCopyDialogClickListener(InfomationActivityCopy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }


}
