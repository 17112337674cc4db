/*
 * Yes button of the failed-images dialog; starts a new upload round that holds only the images
 * that failed.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class RetryFailedImagesListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader uploader;

    RetryFailedImagesListener(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface sub_arg0, int sub_arg1) {
        //重新上传失败的图片
        uploader.retryFailedImages();
    }
}
