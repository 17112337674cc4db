/*
 * Click handler that only dismisses the SettingActivity's clear-cache dialog, which it reads
 * through the activity field, so the dialog must already be built.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener{
    LogoutCancelListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearCacheDialog.dismiss();
    }

    final SettingActivity activity;
}
