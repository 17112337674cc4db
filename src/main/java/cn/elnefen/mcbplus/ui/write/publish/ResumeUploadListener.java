/*
 * No button of the image cancel prompt. It shows the progress dialog again for image index+1, with
 * a cancel action that reopens the same prompt.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class ResumeUploadListener implements DialogInterface.OnClickListener {
    ResumeUploadListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.showProgress(publisher.context,"提示","第"+(publisher.index+1)+"张图片上传中...",new ShowCancelPromptListener(this));
    }
}
