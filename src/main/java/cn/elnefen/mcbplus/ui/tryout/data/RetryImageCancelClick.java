/*
 * Cancel listener on the progress dialog that RetryImageClick reopens. It reaches the submitter
 * through that click and asks again via showCancelSubmitDialog.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.DialogInterface;

/**
 * 弹框
 */
class RetryImageCancelClick implements android.content.DialogInterface.OnClickListener {
    final RetryImageClick click;

    RetryImageCancelClick(RetryImageClick click) {
        this.click = click;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.click.submitter.showCancelSubmitDialog();
    }
}
