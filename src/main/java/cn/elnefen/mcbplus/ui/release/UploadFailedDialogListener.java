/*
 * No button of the failed-images dialog: closes the progress dialog, resets currentIndex to 0 and
 * tells the user the journal was not published; no text post is made.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

class UploadFailedDialogListener implements DialogInterface.OnClickListener{
    final ReleaseJournalUploader uploader;

    UploadFailedDialogListener(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        uploader.dismissProgress();
        uploader.currentIndex = 0;
        MCBApplication.showToast("图片上传不成功,发布日志失败.", 2000);//显示提示,图片上传不成功, 发布日志失败
    }
}
