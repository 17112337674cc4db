/*
 * Builds the bloglist GET request for street entries and turns its response into callbacks.
 * loadStreets records the refresh flag and sends the request with this object as handler.
 * onSuccess parses the JSON into a typed BaseBean with fastjson and passes it on with the stored
 * flag and the cache flag, and onFailure forwards the error message. setCallback must be called
 * before any response arrives, because both handlers call callback3 directly.
 */
package cn.elnefen.mcbplus.ui.street.loader;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class StreetListLoader extends ViewRequestManager {

    private static StreetListLoader instance;
    Context context;
    /**
     * Holds only the flag of the most recent loadStreets call, and each response reports whatever
     * value it holds at that moment.
     */
    private boolean refresh;
    private StreetListCallback callback3;

    public StreetListLoader(Context context) {
        this.context = context;
    }

    /**
     * Paging is carried by todateline. The request sends page 0 and perpage 20 whatever page is
     * passed, and page only appears in the log line.
     */
    public void loadStreets(int page, int cat, boolean refresh, String date) {
        this.refresh = refresh;
        Logger.logInfo("请求的页数是    " +page+ "类型是     " + cat+"时间是: "+date);
        HashMap<String, Object> params = new HashMap<>();
        params.put("todateline", date);
        params.put("page", 0);
        params.put("perpage", "20");
        params.put("catid", cat);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=bloglist&nbp=1&pics=1", params, this);
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {
    }

    @Override
    public synchronized void onSuccess(RequestTask requestTask) {
        Logger.logError("哈哈哈哈    " + requestTask.getResponse().getJson().toString());
        // StreetListTypeReference supplies the full nested generic type so fastjson can build the
        // typed StreetBean list.
        BaseBean<Variables<StreetBean>> streets = JSON.parseObject(requestTask.getResponse().getJson().toString(), new StreetListTypeReference(this));
        callback3.onStreetsLoaded(streets, refresh,requestTask.getCache());
    }

    @Override
    public void onFailure(RequestTask requestTask) {
        callback3.onLoadFailed(requestTask.getResponse().getErrorMessage());
    }

    public void setCallback(StreetListCallback callback3) {
        this.callback3 = callback3;
    }

    @Override
    public String getCacheKey() {
        // Returns the same path that loadStreets requests.
        return "api/mobile/index.php?module=bloglist&nbp=1&pics=1";
    }

    //解析完成回调接口
    public interface StreetListCallback {
        public void onStreetsLoaded(BaseBean<Variables<StreetBean>> data, boolean refresh, boolean isCache);
        public void onLoadFailed(String message);
    }

}
