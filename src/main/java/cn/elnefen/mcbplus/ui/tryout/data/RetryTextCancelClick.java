/*
 * Cancel listener on the progress dialog that RetryTextClick reopens. It reaches the submitter
 * through that click and asks again via showCancelUploadDialog.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class RetryTextCancelClick implements android.content.DialogInterface.OnClickListener {
    final RetryTextClick click;

    RetryTextCancelClick(RetryTextClick click) {
        this.click = click;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.click.submitter.showCancelUploadDialog();
    }
}
