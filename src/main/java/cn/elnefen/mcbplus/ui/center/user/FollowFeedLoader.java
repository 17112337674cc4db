/*
 * Loads pages of a user's follow feed and hands the parsed News list to a weakly held Listener.
 * loadPage stores the refresh flag and sends a GET with page and uid. The base ViewRequestManager
 * then calls onSuccess or onFailure on this same object, which parses the reply and passes the
 * stored flag along. One shared instance serves every caller, so the listener and refresh flag
 * belong to whichever caller set them last.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowFeedLoader extends ViewRequestManager {

    private static FollowFeedLoader instance;
    private WeakReference<Listener> listener;
    private boolean refresh;

    public static FollowFeedLoader getInstance() {
        if (instance == null) {
            instance = new FollowFeedLoader();
        }
        return instance;
    }

    public void loadPage(int page, boolean refresh, int uid) {
        // Kept in a field because the reply is handled later in onSuccess; a second loadPage
        // before the first reply overwrites it.
        this.refresh = refresh;

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("uid", uid);

        request(HttpHelper.Method.get, "api/mobile/index.php?module=followfeedlist&nbp=1", params, this);
    }


    @Override
    public void onStart(RequestTask t) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            // NewsTypeRef gives fastjson the nested generic type. A malformed body, or a null
            // message or variables object, throws and reaches the catch as a parse error.
            BaseBean<Variables<News>> bean =
                    JSON.parseObject(task.getResponse().getJson().toString(),
                            new NewsTypeRef(this));

            if (bean != null) {
                String messagestr = bean.getMessage().getMessagestr();
                String messageval = bean.getMessage().getMessageval();
                if (messageval.equals("success")) {

                    List<News> newsList = bean.getVariables().getList();


                    // A success reply whose list is null is reported as an error carrying the
                    // server's messagestr.
                    if (newsList != null) {
                        if (getListener() != null)
                            getListener().onLoadSuccess(newsList, refresh);
                    } else {
                        if (getListener() != null)
                            getListener().onLoadError(messagestr);
                    }
                }
            } else {
                if (getListener() != null)
                    getListener().onLoadError("返回数据错误");
            }
        } catch (Exception e) {
            if (getListener() != null)
                getListener().onLoadError("解析数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // A failed request reports an empty message.
        if (getListener() != null)
            getListener().onLoadError("");
    }

    @Override
    public void onFinish2(RequestTask t) {

    }

    /**
     * Returns null when no listener was set or it has been garbage collected, which is why every
     * callback checks before calling.
     */
    public Listener getListener() {
        return listener != null ? listener.get() : null;
    }

    public void setListener(Listener listener) {
        // The weak reference lets the listener be collected even though this shared loader keeps
        // pointing at it.
        this.listener = new WeakReference<Listener>(listener);
    }

    public interface Listener {
        public void onLoadError(String messagestr);
        public void onLoadSuccess(List<News> list, boolean refresh);
        public void onLoadStart();
        public void onLoadFinish();
    }
}
