/*
 * Click handler for the clear-cache dialog that wipes the caches through
 * SettingActivity.clearCache, which also refreshes the shown size, then closes the dialog.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener{
    LogoutConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearCache();
        activity.clearCacheDialog.dismiss();
    }
    final SettingActivity activity;
}
