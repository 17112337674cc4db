/*
 * Cancel action of the progress dialog reopened by ResumeUploadListener; it reaches the publisher
 * through that owner and shows the image cancel prompt again.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class ShowCancelPromptListener implements DialogInterface.OnClickListener {
    ShowCancelPromptListener(ResumeUploadListener owner)
    {
        this.owner = owner;
    }

    final ResumeUploadListener owner;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.publisher.confirmCancelUpload();
    }
}
