/*
 * Yes button of the retry dialog; retryFailedUploads moves the failed paths into the upload list
 * and restarts the loop at index 0.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class RetryFailedUploadsListener implements DialogInterface.OnClickListener {
    RetryFailedUploadsListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.retryFailedUploads();
    }
}
