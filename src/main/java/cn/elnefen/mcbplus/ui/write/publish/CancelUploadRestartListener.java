/*
 * Cancel action of the progress dialog that submitBlog shows; it opens confirmCancelUploadRestart,
 * the prompt used while the text is being posted.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class CancelUploadRestartListener implements DialogInterface.OnClickListener {
    CancelUploadRestartListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.confirmCancelUploadRestart();
    }
}
