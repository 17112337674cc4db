/*
 * Logs each text-change callback of a field in ContactUsActivity, and on every completed edit
 * increments the activity's shared state counter before logging it.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

import cn.elnefen.mcbplus.util.Logger;

class ContactUsTextWatcher implements TextWatcher {
    ContactUsTextWatcher(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.logError("ss count" + String.valueOf(count));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int after,
                                  int count) {
        Logger.logError("ss after" + String.valueOf(after));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Pre-increment, so the logged value is the counter after this edit: a counter at 3 logs
        // 4.
        Logger.logError("ss" + String.valueOf(++activity.state));
    }

    final ContactUsActivity activity;
}
