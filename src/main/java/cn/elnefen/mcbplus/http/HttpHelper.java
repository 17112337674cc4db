/*
 * Provides one process-wide AsyncHttpClient. Callers hand it a relative URL, parameters and a
 * response handler, and it sends a GET or POST to the server address read from resources. Replies
 * arrive only through the handler passed in, such as a JsonRequest, so this class keeps no
 * per-request state of its own.
 */
package cn.elnefen.mcbplus.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;

/**
 * The app's one HTTP client. Relative URLs (api/mobile/index.php?module=...) go to the server set
 * in the string resource server_url; the client keeps the session cookies of the logged-in user.
 */
public class HttpHelper {

    public enum Method {
        get, post
    }

    /**
     * Created lazily on the first getInstance call, and then the same object for the life of the
     * process.
     */
    private static HttpHelper instance;

    /**
     * A single client for the whole app, so every request shares its settings and its cookie
     * state.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Synchronized so that two threads calling it at the same moment cannot each create a separate
     * client.
     */
    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public AsyncHttpClient getClient() {
        return client;
    }

    /**
     * Reads the resource on every call and adds nothing between it and the relative URL. For a
     * base B and "api/mobile/index.php?module=x", the request goes to B followed directly by
     * "api/...", so the separator must already be inside server_url.
     */
    public static String getBaseUrl() {
        return MCBApplication.getContext().getString(R.string.server_url);
    }

    public RequestHandle excute(Context context, Method method, String url, Map<String, Object> params,
                                AsyncHttpResponseHandler handler) {
        // A null map sends the request with no parameters. Otherwise each map entry becomes one
        // request parameter.
        RequestParams requestParams = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                requestParams.put(param.getKey(), param.getValue());
            }
        }
        // Only Method.post posts. Any other value, including null, falls through to GET.
        if (method == Method.post) {
            return client.post(context, getBaseUrl() + url, requestParams, handler);
        }
        return client.get(context, getBaseUrl() + url, requestParams, handler);
    }

    /**
     * Multipart upload: params carry the files.
     */
    public RequestHandle excute(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        // Always a POST, and no Context is passed, so cancelling requests by context with this
        // client does not reach this upload.
        return client.post(getBaseUrl() + url, params, handler);
    }
}
