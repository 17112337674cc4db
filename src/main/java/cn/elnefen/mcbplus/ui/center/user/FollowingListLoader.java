/*
 * Loads pages of the users a given uid follows, 20 per page, and passes the parsed Follow_UserInfo
 * list to a weakly held Listener. loadPage keeps the refresh flag and sends a GET with
 * do=following. The base ViewRequestManager calls onSuccess on this shared instance, which parses
 * the reply with FollowUserTypeRef and passes the stored flag on. FollowerListLoader differs only
 * in asking for do=follower.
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

public class FollowingListLoader extends ViewRequestManager {

    private static FollowingListLoader instance;
    private WeakReference<Listener> listener;
    private boolean refresh;

    public static FollowingListLoader getInstance() {
        if (instance == null) {
            instance = new FollowingListLoader();
        }
        return instance;
    }

    public void loadPage(int page, boolean refresh, int uid) {
        // Held in a field because the reply is handled later; overlapping loadPage calls leave
        // only the latest value.
        this.refresh = refresh;

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // "following" selects the followed-users list; the same module gives followers for
        // "follower".
        params.put("do", "following");
        // Page size is sent as the string "20"; page and uid are sent as ints.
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
            // Any exception during parsing or in the null-unsafe getMessage and getVariables
            // chains is caught and reported as a parse error.
            BaseBean<Variables_Userinfo<Follow_UserInfo>> bean =
                    JSON.parseObject(task.getResponse().getJson().toString(),
                            new FollowUserTypeRef(this));

            if (bean != null) {
                String messagestr = bean.getMessage().getMessagestr();
                String messageval = bean.getMessage().getMessageval();
                if (messageval.equals("success")) {

                    List<Follow_UserInfo> followList = bean.getVariables().getList();


                    // A "success" reply whose list is null turns into an error carrying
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
     * Gives null when no listener was set or it has been collected, hence the null check before
     * each call.
     */
    public Listener getListener() {
        return listener != null ? listener.get() : null;
    }

    public void setListener(Listener listener) {
        // A weak reference, so the listener can be collected even though this shared loader lives
        // on.
        this.listener = new WeakReference<Listener>(listener);
    }

    public interface Listener {
        public void onLoadStart();
        public void onLoadError(String messagestr);
        public void onLoadSuccess(List<Follow_UserInfo> list, boolean refresh);
        public void onLoadFinish();
    }
}
