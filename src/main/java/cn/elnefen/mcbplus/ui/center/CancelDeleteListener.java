/*
 * Handles the cancel button of a delete confirmation dialog. It closes the activity's dialog and
 * logs the label it was built with, so the log shows which item was kept.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.util.Logger;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    private final DailyActivity activity;
    private final String label;

    CancelDeleteListener(DailyActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissAlertDialog();
        Logger.logError("取消删除"+label);
    }
}
