/*
 * No button of the text-post cancel prompt. It reopens the progress dialog, whose cancel action
 * leads back to confirmCancelUploadRestart; the message is built from the publisher's index plus
 * one.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class ResumeUploadWithCancelListener implements DialogInterface.OnClickListener {
    ResumeUploadWithCancelListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.showProgress(publisher.context,"提示","第"+(publisher.index+1)+"张图片上传中...",new ShowTextCancelPromptListener(this));
    }
}
