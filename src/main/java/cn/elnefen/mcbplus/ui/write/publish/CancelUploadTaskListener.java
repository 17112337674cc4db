/*
 * Yes button of the cancel prompt shown while an image uploads. It aborts the current upload
 * through requestHandle and skips the call when no handle exists.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class CancelUploadTaskListener implements DialogInterface.OnClickListener{
    CancelUploadTaskListener(BlogPublisher publisher)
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
