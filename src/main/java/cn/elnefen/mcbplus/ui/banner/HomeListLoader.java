/*
 * Requests one page of the home list and reports the parsed HomeBean list to a weakly held
 * HomeListCallback. loadPage records whether the call is a refresh, builds the query parameters
 * and issues the GET with this object as the handler. That refresh flag then steers getCacheKey
 * and how onSuccess treats a null list, so it reflects the latest loadPage call.
 */
package cn.elnefen.mcbplus.ui.banner;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class HomeListLoader extends ViewRequestManager {

    /**
     * Created lazily on the first getInstance call and shared by all callers after that.
     */
    private static HomeListLoader instance;
    /**
     * Held weakly, so results are dropped once the caller's callback is collected.
     */
    private WeakReference<HomeListCallback> listener;

    private boolean isRefresh;

    public static HomeListLoader getInstance() {
        if (instance == null) instance = new HomeListLoader();
        return instance;
    }

    public void loadPage(int page, boolean isrefresh, String time, Context context) {
        Logger.logError("请求页数  " + page + " time  " + time);
        // Stored in a field rather than passed along, so a second loadPage before the first
        // response arrives changes how that response is handled.
        this.isRefresh = isrefresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 0);
        params.put("perpage", "20");
        // The time string is sent unchanged as todateline.
        params.put("todateline", time);
        // apvc carries the app's version code, read through the given context.
        params.put("apvc", DeviceUtils.getVersionCode(context));
        Logger.logError(params.toString());
        request(HttpHelper.Method.get, "api/mobile/index.php?module=homepagelist&nbp=1", params, this);
    }

    @Override
    public String getCacheKey() {
        // Only the first page is cached: a later page would replace it under the same key.
        return isRefresh ? "api/mobile/index.php?module=homepagelist&nbp=1" : null;
    }

    @Override
    public void onStart(RequestTask task) {
        // Starting with no callback or a collected one skips the loading indicator.
        if (getListener() != null)
            getListener().showLoading();
    }

    @Override
    public void onSuccess(RequestTask task) {
        BaseBean<Variables<HomeBean>> bean = JSON.parseObject(task.getResponse().getBody().toString(), new HomeListTypeToken(this));
        Logger.logError(String.valueOf(bean));
        if (bean != null) {
            String messagestr = bean.getMessage().getMessagestr();
            // A messageval other than "success" reports the server's messagestr, which is why it
            // was read first.
            if (bean.getMessage().getMessageval().equals("success")) {
                List<HomeBean> list = bean.getVariables().getList();
                // Any non-null list, even an empty one, reaches onLoaded here; fromCache comes
                // from task.getCache().
                if (list != null) {
                    if (getListener() != null)
                        getListener().onLoaded(list, isRefresh, task.getCache());
                    return;
                }

                // an empty result is an error on refresh, otherwise it ends the paging
                if (isRefresh) {
                    if (getListener() != null)
                        getListener().onError(messagestr);

                } else {
                    // On a later page the callback receives a null list here, so implementations
                    // must accept null data.
                    if (getListener() != null)
                        getListener().onLoaded(list, isRefresh, task.getCache());
                }
            } else {
                if (getListener() != null)
                    getListener().onError(messagestr);
            }
        } else {
            if (getListener() != null)
                getListener().onError("返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // As in onSuccess, the error is only reported to a live callback.
        if (getListener() != null)
            getListener().onError("请求失败");
    }


    @Override
    public void onFinish2(RequestTask task) {

    }


    public HomeListCallback getListener() {
        return listener != null ? listener.get() : null;
    }

    public void setListener(HomeListCallback listener) {
        this.listener = new WeakReference<>(listener);
    }

    public interface HomeListCallback {
        /**
         * isRefresh echoes the flag from loadPage, and fromCache is task.getCache() from the
         * finished request.
         */
        void onLoaded(List<HomeBean> data, boolean isRefresh, boolean fromCache);

        void onError(String msg);

        void showLoading();

        void hideLoading();
    }
}
