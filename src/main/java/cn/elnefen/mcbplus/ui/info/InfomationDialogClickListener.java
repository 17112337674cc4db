/*
 * Dialog button handler that dismisses the dialog and then finishes its activity, for any button.
 */
package cn.elnefen.mcbplus.ui.info;

import android.content.DialogInterface;

class InfomationDialogClickListener implements DialogInterface.OnClickListener {
    final InfomationActivity activity;

    InfomationDialogClickListener(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
