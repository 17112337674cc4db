/*
 * Dialog button handler that reopens the task's cancel-upload prompt, reaching the task through
 * the retry listener that created it.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelImageRetryListener implements DialogInterface.OnClickListener {
    final RetryImageUploadListener owner;

    CancelImageRetryListener(RetryImageUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int choise) {
        this.owner.owner.showCancelUploadDialog();
    }
}
