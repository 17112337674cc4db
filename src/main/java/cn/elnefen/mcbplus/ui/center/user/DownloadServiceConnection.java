/*
 * Service connection used by UpdatePresenter.startDownload. When the download service connects, it
 * stores the binder on the presenter, attaches the progress listener and starts the download task.
 */
package cn.elnefen.mcbplus.ui.center.user;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.elnefen.mcbplus.module.update.DownloadListener;
import cn.elnefen.mcbplus.module.update.DownloadService;

class DownloadServiceConnection implements ServiceConnection {
    final UpdatePresenter presenter;
    final DownloadListener listener;
    DownloadServiceConnection(UpdatePresenter presenter,DownloadListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // unbindDownloadService later reads this field to choose between markFinished and
        // unbinding.
        presenter.downloadBinder=(DownloadService.DownloadBinder)service;
        presenter.downloadBinder.setProgressListener(listener);
        presenter.downloadBinder.startDownloadTask();
    }
}
