/*
 * Yes button of the cancel confirmation: sets the uploader's cancelled flag, which stops further
 * image requests, retry rounds and the journal post, and cancels any running request.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelUploadListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader uploader;

    CancelUploadListener(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { //取消上传
        uploader.cancelled = true;
        if(uploader.requestHandle != null){
            uploader.requestHandle.cancel(true);
        }
    }
}
