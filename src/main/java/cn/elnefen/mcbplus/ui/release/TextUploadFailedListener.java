/*
 * Decline button of the text retry prompt: closes the progress dialog and shows a toast that the
 * journal was not published, ending the attempt.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

class TextUploadFailedListener implements DialogInterface.OnClickListener {
    final JournalReleaseTask owner;

    TextUploadFailedListener(JournalReleaseTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissProgress();
        MCBApplication.showToast("文本数据上传不成功,发布日志失败.",2000);
    }
}
