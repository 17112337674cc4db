/*
 * No button of the text-failure dialog. It closes the progress dialog and shows a two-second
 * toast, leaving the publisher's state as it is until the next start.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

class TextUploadFailedListener implements DialogInterface.OnClickListener {
    TextUploadFailedListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.dismissProgress();
        MCBApplication.showToast("文本数据上传不成功,发布投稿失败.", 2000);
    }
}
