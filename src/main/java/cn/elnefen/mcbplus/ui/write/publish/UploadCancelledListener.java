/*
 * No button of the retry dialog. It closes the progress dialog, resets index to 0 and shows a
 * two-second toast; the failed paths stay until the next start rebuilds the lists.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

class UploadCancelledListener implements DialogInterface.OnClickListener {
    UploadCancelledListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.dismissProgress();
        publisher.index = 0;
        MCBApplication.showToast("图片上传不成功,发布投稿失败.", 2000);
    }
}
