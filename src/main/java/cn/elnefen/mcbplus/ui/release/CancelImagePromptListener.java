/*
 * Button handler for the progress dialog that RestartUploadListener shows again; a press reopens
 * the cancel-upload confirmation through that listener's uploader.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class CancelImagePromptListener implements DialogInterface.OnClickListener {
    final RestartUploadListener restartListener;

    CancelImagePromptListener(RestartUploadListener restartUploadListener) {
        this.restartListener = restartUploadListener;
    }

    @Override
    public void onClick(DialogInterface outerDialog, int which) {
        restartListener.uploader.confirmCancelImageUpload();
    }
}
