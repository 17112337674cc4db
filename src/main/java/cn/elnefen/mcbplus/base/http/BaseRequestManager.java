/*
 * Base for request managers that start HTTP calls through RequestTask and keep a list of weak
 * references to every task they start, so a screen can cancel them together and later drop the
 * entries whose tasks were collected. Each request method creates a fresh RequestTask, runs it,
 * stores the returned handle on that task and then registers it, and cancelAll and
 * removeDeadRequests walk that list. Subclasses can override getCacheKey and getBaseUrl, which
 * return null here. The cacheEnabled flag decides whether cached text is read back. readAsset is a
 * static helper that loads a text asset through the application context.
 */
package cn.elnefen.mcbplus.base.http;

import android.content.Context;
import android.content.res.AssetManager;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;

/**
 * 提供http和request的封装，并管理所有的request对象
 */
public abstract class BaseRequestManager implements RequestCallback {

    /**
     * Holds weak references only, so a task nobody else references can be collected; its dead
     * entry stays in the list until removeDeadRequests runs.
     */
    List<WeakReference<RequestTask>> requests = new ArrayList<WeakReference<RequestTask>>();
    private boolean cacheEnabled = true;

    public BaseRequestManager() {
    }

    /**
     * 请求数据
     */
    public RequestHandle request(HttpHelper.Method method, String url, Map<String, Object> params, RequestCallback callback) {
        // Delegates with a null cache path; whether the cache is used is decided by getCacheKey
        // and getCacheEnabled, not by this path.
        RequestHandle handle = requestWithCache(null, method, url, params, callback);
        return handle;
    }

    public RequestHandle requestWithCache(String cachePath, HttpHelper.Method method, String url, Map<String, Object> params, RequestCallback callback) {
        RequestTask task = new RequestTask();
        // The cache key and flag are read from getCacheKey and getCacheEnabled when the call is
        // made, so later changes do not affect a request already started. With the default null
        // key, nothing is read from or written to the cache.
        RequestHandle handle = task.execute(null, cachePath, method, url, params, callback, getCacheKey(), getCacheEnabled());
        // Storing the handle on the task is what lets cancelAll reach this request later.
        task.setHandle(handle);
        addRequest(task);
        return handle;
    }

    public RequestHandle requestWithHandler(Context context, HttpHelper.Method method, String url, Map<String, Object> params, JsonResponseHandler handler) {
        RequestTask task = new RequestTask();
        // Bypasses the cache handling: the JSON handler receives responses directly and no
        // RequestCallback is involved.
        RequestHandle handle = task.executeWithHandler(context, null, method, url, params, handler);
        task.setHandle(handle);
        addRequest(task);
        return handle;
    }

    /**
     * 该方法用于上传文件使用,使用该方法必须保证params中添加了文件（如上传图片）
     *
     * @param url      url
     * @param params   params
     * @param callback callback
     * @return RequestHandle
     */
    public RequestHandle upload(String url, RequestParams params, UploadCallback callback) {
        RequestTask task = new RequestTask();
        // Uploads are tracked the same way, so cancelAll also cancels them.
        RequestHandle handle = task.upload(url, params, callback);
        task.setHandle(handle);
        addRequest(task);
        return handle;
    }


    public boolean getCacheEnabled() {
        return cacheEnabled;
    }


    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public String getCacheKey() {
        return null;
    }

    public String getBaseUrl() {
        return null;
    }


    public void addRequest(RequestTask task) {
        WeakReference<RequestTask> weakReference = new WeakReference<RequestTask>(task);
        requests.add(weakReference);
    }

    /**
     * when need cancel all requests, like destory Activity
     */
    public void cancelAll() {
        // Live tasks that never had setHandle called are skipped, since getHandle() would return
        // null.
        for (WeakReference<RequestTask> requestRef : requests) {
            RequestTask request = requestRef.get();
            if (request != null && request.getHandle() != null) {
                request.getHandle().cancel(true);
            }
        }
    }

    /**
     * when need clear the cached requests, like destory Activity
     */
    public void removeDeadRequests() {
        // Collect first and remove afterward, because removing inside the for-each loop would
        // throw ConcurrentModificationException.
        List<WeakReference<RequestTask>> shouldRemoved = new ArrayList<WeakReference<RequestTask>>();
        for (WeakReference<RequestTask> requestRef : requests) {
            RequestTask request = requestRef.get();
            if (request == null) {
                shouldRemoved.add(requestRef);
            }
        }

        for (WeakReference<RequestTask> requestRef : shouldRemoved) {
            // WeakReference does not override equals, so removal matches by identity and drops
            // only the exact dead entries.
            requests.remove(requestRef);
        }
    }

    public static String readAsset(String filePath) {
        StringBuilder content = new StringBuilder();
        AssetManager assets = MCBApplication.getContext().getAssets();
        BufferedReader reader = null;
        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(assets.open(filePath)));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, so line breaks are dropped; for example, a
                // file with "{" and "}" on two lines yields "{}".
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the partial content is discarded, so the caller gets an empty string
            // rather than a truncated file.
            content.delete(0, content.length());
        }
        return content.toString().trim();
    }

}
