package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.module.update.DownloadListener;

class UpdateDownloadListenerImpl implements DownloadListener {
    final UpdatePresenter owner;
    UpdateDownloadListenerImpl(UpdatePresenter owner) {
        this.owner = owner;
    }

    /**
     * Progress updates from the download service are received and ignored.
     */
    @Override
    public void onProgress(Object o) {

    }
}
