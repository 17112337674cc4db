/*
 * Loads one page of a blog's posts from the forum's mobile API and hands the parsed list to a
 * registered callback. loadWritings stores the refresh flag and issues a GET through the inherited
 * request method, with this object as the listener. onSuccess parses the JSON into
 * BaseBean<Variables<WritingsBean>>; when the message value is "success" and a list is present, it
 * passes the list and the stored flag to onWritingsLoaded, and otherwise it reports a message
 * through onLoadDataFailed. The callback is held weakly, so a listener that has been
 * garbage-collected simply receives nothing.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 投稿列表加载 (bloglist by topic id and page)
 */
public class WritingsModel extends BaseRequestManager {

    public interface WritingsCallback {
        void onWritingsLoaded(List<WritingsBean> list, boolean refresh);

        void onLoadDataFailed(String msg);
    }

    private static WritingsModel instance;

    /**
     * Returns one shared instance that is created lazily, whereas create() gives each caller its
     * own instance with its own callback and refresh flag.
     */
    public static WritingsModel getInstance() {
        if (instance == null)
            instance = new WritingsModel();
        return instance;
    }

    public static WritingsModel create() {
        return new WritingsModel();
    }

    private WeakReference<WritingsCallback> callback;
    private boolean refresh;

    public void setCallback(WritingsCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public WritingsCallback getCallback() {
        return callback != null ? callback.get() : null;
    }

    public void loadWritings(int page, boolean refresh, int blogId) {
        // Kept in a field so onSuccess can pass it back; the flag from the most recent call is the
        // one reported.
        this.refresh = refresh;
        HashMap<String, Object> params = new HashMap<>();
        // The blogId argument is sent as the "tid" query parameter.
        params.put("tid", blogId);
        params.put("page", page);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=bloglist&nbp=1", params, this);
    }

    @Override
    public void onStart(RequestTask request) {
    }

    @Override
    public void onSuccess(RequestTask request) {
        BaseBean<Variables<WritingsBean>> md = JSON.parseObject(request.getResponse().getJson().toString(),
                new TypeReference<BaseBean<Variables<WritingsBean>>>() {
                });
        // The response is parsed before this check, so a collected callback still costs the parse.
        if (getCallback() == null)
            return;
        if (md != null && md.getMessage() != null && "success".equals(md.getMessage().getMessageval())
                && md.getVariables() != null && md.getVariables().getList() != null) {
            getCallback().onWritingsLoaded(md.getVariables().getList(), refresh);
        } else {
            // Uses the server's messagestr when a Message object exists, and the fixed fallback
            // text only when the body did not parse into a message at all.
            getCallback().onLoadDataFailed(md != null && md.getMessage() != null ? md.getMessage().getMessagestr() : "返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask request) {
        if (getCallback() != null)
            getCallback().onLoadDataFailed(request.getResponse() != null ? request.getResponse().getErrorMessage() : null);
    }

    @Override
    public void onFinish2(RequestTask request) {
    }
}
