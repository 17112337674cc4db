/*
 * Base for JSON response handlers that narrows the library callbacks to two: onData for a parsed
 * body that came with status 200, and onError with a status code and message for everything else.
 */
package cn.elnefen.mcbplus.base.http;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.Logger;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public abstract class JsonResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

    @Override
    public void onStart() {
        // called before request is started
    }

    public abstract void onError(int errorCode, String errorMessage);

    public abstract void onData(T data);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                          T response) {
        // A success callback with a status other than 200, for example 204, is reported through
        // onError with the network-error string resource.
        if (statusCode != HttpStatus.SC_OK) {
            // 网络错误
            onError(statusCode, ContextUtils.getResources2()
                    .getString(R.string.Network_Error_Tips));
            return;
        }
        Logger.logError("哈哈哈"+rawJsonResponse);
        onData(response);
    }

    /**
     * Every failure maps to onError with the status code and a fixed message; the throwable and
     * any error body are dropped.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData,
                          T errorResponse) {
        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
        //网络问题

        onError(statusCode, "出错了");
    }

    @Override
    public void onFinish() {
        // called when request completed
    }
}
