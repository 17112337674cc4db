/*
 * Adapts the library's byte-array response handler to an UploadCallback. Each response is decoded
 * to text, parsed into the task's ResponseData, and reported as success or failure; progress and
 * cancellation are passed straight through. Unlike CacheTextHandler, it does not call onStart or
 * onFinish2 on the listener.
 */
package cn.elnefen.mcbplus.base.http;

import cn.elnefen.mcbplus.util.Logger;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class UploadHandler extends AsyncHttpResponseHandler {

    final RequestTask owner;
    final RequestTask task;
    final UploadCallback listener;

    UploadHandler(RequestTask owner, RequestTask task, UploadCallback listener) {
        this.owner = owner;
        this.task = task;
        this.listener = listener;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] content) {
        // called when response HTTP status is "200 OK"
        if (headers == null || content == null) {

            task.setHandler(RequestTask.State.failed);
            task.parseResponse(statusCode, null, "网路状态不加");

        } else {

            task.setHandler(RequestTask.State.succ);
            // new String(byte[]) decodes with the platform default charset.
            task.parseResponse(statusCode, headers, new String(content));
        }

        listener.onSuccess(task);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        if (headers == null || content == null) {

            task.setHandler(RequestTask.State.failed);
            task.parseResponse(statusCode, null, "网路状态不加");

        } else {

            task.setHandler(RequestTask.State.failed);
            task.parseResponse(statusCode, headers, new String(content));
        }

        listener.onFailure(task);
    }

    @Override
    public void onProgress(long currentLength, long totalLength) {
        super.onProgress(currentLength, totalLength);

        int progress = (int) ((currentLength * 1.0 / totalLength) * 100.0);
        // The lengths are cast to int, so sizes above Integer.MAX_VALUE bytes (about 2 GB) are
        // truncated and can turn negative.
        listener.onProgress((int) currentLength, (int) totalLength);
        Logger.logError("上传 Progress>>>>>>>>>>" + currentLength + " / " + totalLength);
    }

    @Override
    public void onRetry(int retryNo) {
        // called when request is retried
        super.onRetry(retryNo);
    }

    @Override
    public void onCancel() {
        // called when request is cancelled by user
        listener.onCancel();
    }
}
