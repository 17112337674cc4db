/*
 * Yes button of the cancel prompt shown during the text post. It aborts the request held in the
 * publisher's requestHandle, and does nothing when no handle is held.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class CancelPendingUploadListener implements DialogInterface.OnClickListener {

    CancelPendingUploadListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(publisher.requestHandle != null)
            publisher.requestHandle.cancel(true);
    }
}
