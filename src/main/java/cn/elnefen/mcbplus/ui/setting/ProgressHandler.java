/*
 * Handler that routes avatar messages for Myinformationactivity: code 8000 carries current and
 * total in arg1 and arg2 and sets the avatar progress view, and 12289 calls showAvatarPreview.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.os.Handler;
import android.os.Message;

import cn.elnefen.mcbplus.util.Logger;

class ProgressHandler extends Handler {
    ProgressHandler(Myinformationactivity myinformationactivity) {
        this.activity = myinformationactivity;
    }


    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case 8000:
                int current = msg.arg1;
                int total = msg.arg2;
                // Floating-point division scaled to a percentage, so 50/100 gives 50. A
                // total of 0 gives NaN or infinity rather than throwing.
                double progress = current * 100.0 / total;
                Logger.logError(String.valueOf(progress));
                // The cast truncates, so current 2 of total 3 gives 66.67 and sets 66.
                activity.avatarProgress.setMainProgress((int) progress);
                break;
            case 12289:
                activity.showAvatarPreview();
                break;
        }
    }

    final Myinformationactivity activity;
}
