/*
 * Cancel action on the image-upload progress dialog; it opens the confirmation asking whether to
 * stop uploading.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

/** 确认取消上传监听器 */
class ConfirmCancelUploadListener implements DialogInterface.OnClickListener {
    ConfirmCancelUploadListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.confirmCancelUpload();
    }
}
