/*
 * Adapts a loopj text response handler to the app's Listener. Each loopj callback is passed
 * straight on, and on success the body is parsed with fastjson into the class given to the
 * constructor. Parse errors and transport errors both reach the listener as a NetroidError, so a
 * caller handles failure in one place.
 */
package cn.elnefen.mcbplus.http.lib;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * A request whose JSON reply is read into T and handed to a Listener; pass it to HttpHelper.excute.
 */
public class JsonRequest<T> extends TextHttpResponseHandler {

    /**
     * Fastjson needs the target class at run time, because T itself is erased.
     */
    private final Class<T> type;
    private final Listener<T> listener;

    public JsonRequest(Class<T> type, Listener<T> listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // loopj calls onStart before the request is sent, so this gives the listener a hook for
        // that moment.
        listener.onPreExecute();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        T response;
        try {
            // A body that can't be mapped onto the type throws, and is reported as an error
            // instead of a success.
            response = JSON.parseObject(responseString, type);
        } catch (Exception e) {
            listener.onError(new NetroidError(e));
            // Returns here so that onSuccess is never called after onError for the same reply.
            return;
        }
        listener.onSuccess(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // An HTTP error status and a network failure arrive here alike. Only the throwable is
        // kept, and the status code and body are dropped.
        listener.onError(new NetroidError(throwable));
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // The order is switched on purpose to match Listener.onProgressChange(fileSize,
        // downloadedSize): total size first, then bytes done.
        listener.onProgressChange(totalSize, bytesWritten);
    }

    @Override
    public void onFinish() {
        // loopj calls onFinish after success or failure, so the listener can clean up here on
        // either path.
        listener.onFinish();
    }
}
