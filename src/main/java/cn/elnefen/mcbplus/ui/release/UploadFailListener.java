package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

/**
 * Dialog button handler that closes the progress dialog and then shows the failure message.
 */
class UploadFailListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader owner;

    UploadFailListener(ReleaseJournalUploader uploader) {
        this.owner = uploader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.dismissProgress();
        MCBApplication.showToast("文本数据上传不成功,发布日志失败.",2000);
    }
}
