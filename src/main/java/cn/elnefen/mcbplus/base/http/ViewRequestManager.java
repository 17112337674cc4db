/*
 * Request manager that can forward messages and loading prompts to a UI through a UiCallback held
 * by weak reference, so the callback can be collected while the manager lives on.
 */
package cn.elnefen.mcbplus.base.http;

import java.lang.ref.WeakReference;

/**
 * 使用 UiCallback接口处理Request的UI回调
 */
public abstract class ViewRequestManager extends BaseRequestManager {

    private WeakReference<UiCallback> callback;

    public ViewRequestManager() {
        super();
    }

    public UiCallback getCallback() {
        return callback != null ? callback.get() : null;
    }

    public void setCallback(UiCallback callback) {
        this.callback = new WeakReference<UiCallback>(callback);
    }

    /**
     * Does nothing when no callback was set or the callback has been collected.
     */
    public void postMessage(String message) {
        if (callback != null && callback.get() != null) {
            callback.get().showMessage(message);
        }
    }

    public void triggerLoading() {
        if (callback != null && callback.get() != null) {
            callback.get().showLoading();
        }
    }

}
