/*
 * Loads pages of the users who follow a given uid, 20 per page, and passes the parsed
 * Follow_UserInfo list to a weakly held Listener. loadPage keeps the refresh flag in a field and
 * sends a GET with do=follower. The reply comes back to onSuccess on this shared instance, which
 * parses it and passes that flag along. FollowingListLoader does the same with do=following, so
 * the two share a reply format and type.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.bean.Variables_Userinfo;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowerListLoader extends ViewRequestManager {

    private static FollowerListLoader instance;
    private WeakReference<Listener> listener;
    private boolean refresh;

    public static FollowerListLoader getInstance() {
        if (instance == null) {
            instance = new FollowerListLoader();
        }
        return instance;
    }

    public void loadPage(int page, boolean refresh, int uid) {
        // Stored because onSuccess runs later; a newer loadPage overwrites it before an older
        // reply arrives.
        this.refresh = refresh;

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // "follower" picks the follower list from the followuserlist module, which
        // FollowingListLoader calls with "following".
        params.put("do", "follower");
        // The page size goes as the string "20", while page and uid go as ints.
        params.put("perpage", "20");
        params.put("uid", uid);

        request(HttpHelper.Method.get, "api/mobile/index.php?module=followuserlist&nbp=1", params, this);
    }


    @Override
    public void onStart(RequestTask t) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            // FollowerUserTypeRef gives fastjson the nested generic type. A malformed body, or a
            // null message or variables object, throws and reaches the catch as a parse error.
            BaseBean<Variables_Userinfo<Follow_UserInfo>> bean =
                    JSON.parseObject(task.getResponse().getJson().toString(),
                            new FollowerUserTypeRef(this));

            if (bean != null) {
                String messagestr = bean.getMessage().getMessagestr();
                String messageval = bean.getMessage().getMessageval();
                if (messageval.equals("success")) {

                    List<Follow_UserInfo> followList = bean.getVariables().getList();


                    // A success reply with no list is reported as an error carrying the server's
                    // messagestr.
                    if (followList != null) {
                        if (getListener() != null)
                            getListener().onLoadSuccess(followList, refresh);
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
    }

    @Override
    public void onFinish2(RequestTask t) {

    }

    /**
     * Null when unset or when the listener has been garbage collected, so each callback checks
     * before calling.
     */
    public Listener getListener() {
        return listener != null ? listener.get() : null;
    }

    public void setListener(Listener listener) {
        // The weak reference lets the listener be collected while this shared loader still holds
        // it.
        this.listener = new WeakReference<Listener>(listener);
    }

    public interface Listener {
        public void onLoadStart();
        public void onLoadError(String messagestr);
        public void onLoadSuccess(List<Follow_UserInfo> list, boolean refresh);
        public void onLoadFinish();
    }
}
