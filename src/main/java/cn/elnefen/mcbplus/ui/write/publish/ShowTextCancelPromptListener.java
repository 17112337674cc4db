/*
 * Cancel action of the progress dialog reopened by ResumeUploadWithCancelListener; it reaches the
 * publisher through that owner and shows the text-post cancel prompt again.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class ShowTextCancelPromptListener implements DialogInterface.OnClickListener {
    ShowTextCancelPromptListener(ResumeUploadWithCancelListener owner)
    {
        this.owner = owner;
    }

    final ResumeUploadWithCancelListener owner;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.publisher.confirmCancelUploadRestart();
    }
}
