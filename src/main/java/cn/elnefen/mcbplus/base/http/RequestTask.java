/*
 * Wraps one HTTP call made through HttpHelper and holds what is known about it: method, URL,
 * params, state, parsed ResponseData, cache flag and handle. Each execute variant builds a second
 * RequestTask to describe the call, sets the client's timeout, and passes a response handler to
 * HttpHelper. For execute and upload, the handlers receive this object as owner and the new task
 * as the one they fill in. readCache and storeFormhash link the task to CacheManager and to a
 * formhash value kept in preferences.
 */
package cn.elnefen.mcbplus.base.http;

import android.content.Context;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.CacheManager;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import org.apache.http.Header;

public class RequestTask {
    private String url;

    private HttpHelper.Method method;
    private Map<String, Object> params;
    private ResponseData response;
    private RequestHandle handle;
    private boolean cache;
    private long timestamp;
    /**
     * Current state; the handlers set it to succ or failed before parsing a response.
     */
    private State handler;
    /**
     * Compared with a caller's key in matchesKey, and with buildKey's result in matchesRequest.
     */
    private String key;

    public enum State {
        pre, doing, succ, failed, cancel
    }

    public RequestHandle execute(Context context, String key, HttpHelper.Method method, String url,
                                 Map<String, Object> params,
                                 RequestCallback requestCallback, final String requestCacheKey, boolean apiCacheEnabled) {
        RequestTask request = new RequestTask();
        request.init(method, url, key);
        request.setParams(params);

        AsyncHttpClient client = HttpHelper.getInstance().getClient();
        // The timeout is set in milliseconds on the client HttpHelper returns: 20 seconds here, 50
        // in executeWithHandler and 300 for uploads. Zero retries means a failure goes to
        // onFailure without another attempt.
        client.setTimeout(20000);
        client.setMaxRetriesAndTimeout(0, 0);

        final RequestTask task = request;
        final RequestCallback callback = requestCallback;
        final boolean useCache = apiCacheEnabled;
        final String cacheKey = requestCacheKey;
        // this becomes the handler's owner, used for readCache and storeFormhash, while task
        // receives the state and responses.
        RequestHandle handle = HttpHelper.getInstance().excute(context, method, url, params,
                new CacheTextHandler(this, callback, task, useCache, cacheKey));
        return handle;
    }

    /**
     * Returns null for a null or empty path and for a missing or empty cached value, so callers
     * need only one null check.
     */
    final String readCache(String path) {
        if (path != null && !"".equals(path)) {
            CacheManager manager = CacheManager.getInstance(MCBApplication.getContext());
            String s = manager.get(path);

            if (s != null && !"".equals(s)) {
                return s;
            }
        }

        return null;
    }

    /**
     * Unlike execute, it sets only the timeout and lets the JSON handler see responses directly,
     * with no cache or formhash handling.
     */
    @Deprecated
    public RequestHandle executeWithHandler(Context context, String key, HttpHelper.Method method, String url, Map<String, Object> params,
                                            final JsonResponseHandler jsonResponseHandler) {
        RequestTask request = new RequestTask();
        request.init(method, url, key);
        request.setParams(params);

        AsyncHttpClient client = HttpHelper.getInstance().getClient();
        client.setTimeout(50000);

        RequestHandle handle = HttpHelper.getInstance().excute(context, method, url, params,
                jsonResponseHandler);
        return handle;
    }

    public RequestHandle upload(String url, RequestParams params, final UploadCallback listener) {
        RequestTask requestTask = new RequestTask();
        requestTask.setUrl(url);

        // Five-minute timeout (300000 ms) for uploads; the retry settings are not changed here.
        HttpHelper.getInstance().getClient().setTimeout(300000);

        RequestHandle requestHandle = HttpHelper.getInstance().excute(url, params, new UploadHandler(this, requestTask, listener));
        return requestHandle;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void init(HttpHelper.Method method, String baseUrl, String url) {
        this.method = method;
        this.url = baseUrl;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }


    public State getHandler() {
        return handler;
    }

    public void setHandler(State handler) {
        this.handler = handler;
    }

    public boolean matchesKey(String key) {
        return this.key.equals(key);
    }

    public boolean matchesRequest(HttpHelper.Method method, String url) {
        return this.key.equals(RequestTask.buildKey(method, url));
    }

    /**
     * Replaces the stored response each time; CacheTextHandler can call it twice for one task,
     * once with cached text and once with the network body.
     */
    public ResponseData parseResponse(int code, Header[] headers, String content) {
        ResponseData response = ResponseData.create(code, headers, content);
        setResponse(response);
        return response;
    }

    /**
     * Reads Variables.formhash from a JSON body and saves it under the preference key "formhash"
     * when it is non-empty. A body that is not JSON makes parseObject throw, and a body with no
     * Variables object is ignored.
     */
    public void storeFormhash(String response) {
        JSONObject jsonToken = JSON.parseObject(response);
        JSONObject jVariables = jsonToken.getJSONObject("Variables");
        if (jVariables != null) {
            String formhash = jVariables.getString("formhash");
            if (formhash != null && !formhash.equals("")) {
                Logger.logError("formhash = " + formhash);
                PrefsUtils.putString("formhash", formhash);
            }
        }
    }

    public ResponseData getResponse() {
        return response;
    }

    public void setResponse(ResponseData response) {
        this.response = response;
    }

    public static String buildKey(HttpHelper.Method method, String url) {
        return method.name() + "_" + url;
    }

    public HttpHelper.Method getMethod() {
        return method;
    }

    public void setMethod(HttpHelper.Method method) {
        this.method = method;
    }

    public void setHandle(RequestHandle handle) {
        this.handle = handle;
    }

    public RequestHandle getHandle() {
        return handle;
    }

    public boolean getCache() {
        return cache;
    }

    public void setCache(boolean isCached) {
        this.cache = isCached;
    }

}
