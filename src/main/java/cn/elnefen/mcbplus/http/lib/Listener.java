package cn.elnefen.mcbplus.http.lib;

/**
 * Callbacks of one request, delivered on the main thread.
 */
public abstract class Listener<T> {

    public void onPreExecute() {
    }

    public void onFinish() {
    }

    /**
     * Only onSuccess must be implemented. Errors are ignored unless onError is overridden.
     */
    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onCancel() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
