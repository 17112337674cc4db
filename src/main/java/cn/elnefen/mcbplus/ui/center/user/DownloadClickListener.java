/*
 * Positive-button handler of the update dialog: it starts the download from the bean's Android
 * download URL, then clears the application's pending update-prompt flag.
 */
package cn.elnefen.mcbplus.ui.center.user;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.UpdateBean;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateBean updateBean;
    final UpdatePresenter presenter;
    DownloadClickListener(UpdatePresenter presenter, UpdateBean updateBean) {
        this.presenter = presenter;
        this.updateBean = updateBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String downloadUrl = updateBean.getAndroid().getDownloadUrl();
        try {
            presenter.startDownload(downloadUrl);
            // This line is skipped when startDownload throws, so after a failed start the flag
            // stays set.
            MCBApplication.updatePromptPending = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
