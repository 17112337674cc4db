/*
 * Text response handler that reports a task's lifecycle to a RequestCallback and can serve text
 * stored in CacheManager. On start it may deliver cached content as an early success. On failure
 * it falls back to cached content if there is any. On success it stores the formhash, notifies the
 * callback and writes the body under the cache key. The owner task supplies readCache and
 * storeFormhash, while the separate task object carries the state and the parsed ResponseData that
 * the callback sees.
 */
package cn.elnefen.mcbplus.base.http;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.util.CacheManager;
import cn.elnefen.mcbplus.util.Logger;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class CacheTextHandler extends TextHttpResponseHandler {
    final RequestTask owner;
    final RequestCallback callback;
    final RequestTask task;
    /**
     * Controls only whether cached text is read back; writing on success depends on cacheKey
     * alone.
     */
    final boolean useCache;
    final String cacheKey;

    CacheTextHandler(RequestTask owner, RequestCallback callback,
                     RequestTask task, boolean useCache, String cacheKey) {
        this.owner = owner;
        this.callback = callback;
        this.task = task;
        this.useCache = useCache;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onRetry(int retryNo) {
        // called when request is retried
        super.onRetry(retryNo);
    }

    @Override
    public void onStart() {
        // called before request is started
        callback.onStart(task);

        // When a cached copy exists, the callback can get onSuccess twice: once here with the
        // cache flag true, and again when the network answers with it false.
        if (useCache) {
            String content = owner.readCache(cacheKey);
            if (content != null && !"".equals(content)) {
                try {
                    task.setCache(true);
                    task.setHandler(RequestTask.State.succ);
                    task.parseResponse(0, null, content);
                    callback.onSuccess(task);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                Logger.logError("cachekey为空不读取缓存数据 ");
            }
        } else {

            Logger.logError("不读取缓存数据");
        }

    }

    @Override
    public void onCancel() {
        // called when request is cancelled by user
        super.onCancel();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)

        Logger.logError("failed code:" + statusCode + "  " + content);

        // Both branches set the state to failed and store the same fixed message; they differ only
        // in whether the headers are kept. That message is not JSON, so ResponseData leaves its
        // json null and records statusCode as its error code.
        if (headers == null || content == null) {

            task.setHandler(RequestTask.State.failed);
            task.parseResponse(statusCode, null, "网路状态不佳，请稍后尝试！");

        } else {

            task.setHandler(RequestTask.State.failed);
            task.parseResponse(statusCode, headers, "网路状态不佳，请稍后尝试！");
        }
        // A usable cached copy turns the failure into onSuccess with status 0 and null headers, so
        // the callback never sees onFailure. The state stays failed and the cache flag is left
        // unchanged.
        if (useCache) {
            String content1 = owner.readCache(cacheKey);
            if (cacheKey == null || "".equals(cacheKey) || content1 == null || "".equals(content1)) {
                callback.onFailure(task);
            } else {
                task.parseResponse(0, null, content1);
                callback.onSuccess(task);
            }
        } else {
            Logger.logError("不读取缓存数据");
            callback.onFailure(task);
        }


    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        // called when response HTTP status is "200 OK"
        Logger.logError("succ code:" + statusCode + "  " + content);

        task.setHandler(RequestTask.State.succ);
        task.parseResponse(statusCode, headers, content);
        // Cleared after parsing so callbacks can tell fresh network data from content served in
        // onStart.
        task.setCache(false);

        // storeFormhash parses the body as JSON; if that throws, the exception is only printed and
        // the callback still runs.
        try {
            owner.storeFormhash(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onSuccess(task);
        // The body is stored even when useCache is false; only a null or empty key prevents the
        // write.
        if (cacheKey == null || "".equals(cacheKey)) {
            Logger.logError("cachekey为空不缓存数据 ");
        } else {
            CacheManager manager = CacheManager.getInstance(MCBApplication.getContext());
            manager.put(cacheKey, content);
        }
    }

    @Override
    public void onFinish() {
        // called when request is finished
        callback.onFinish2(task);

    }
}
