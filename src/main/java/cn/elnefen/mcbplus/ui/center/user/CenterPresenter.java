/*
 * Loads the current user's profile, other users' profiles and the follow feed, and passes the
 * results to two weakly held listeners. loadUserInfo prefers the JSON cached under user/userinfo
 * and falls back to a network request. Replies to requestUserInfo and loadFollowFeed are handled
 * by ProfileCallback and FollowFeedCallback, which read the listeners through the getters here.
 * One shared instance serves all callers, so setting a listener replaces the one set earlier.
 */
package cn.elnefen.mcbplus.ui.center.user;

import android.text.TextUtils;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class CenterPresenter extends ViewRequestManager {

    private static CenterPresenter instance;

    private WeakReference<PresenterUserInfoCallback> userInfoCallback;
    private WeakReference<PresenterListCallback> listCallback;

    /**
     * Holds the refresh flag of the latest loadFollowFeed call, which FollowFeedCallback reads
     * when the reply arrives; a second call before that reply overwrites it.
     */
    boolean refresh;

    /**
     * Lazily creates the shared presenter on the first call; later calls return the same object.
     */
    public static CenterPresenter getInstance() {
        if (instance == null) {
            instance = new CenterPresenter();
        }
        return instance;
    }

    /**
     * 加载个人数据
     */
    public void loadUserInfo() {
        Logger.logError("\u66f4\u65b0\u4e2a\u4eba\u6570\u636e\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
        //判断本地有无用户数据，若有则直接使用，否则从网络获取
        String userinfo = PrefsUtils.getString(MCBApplication.getContext(), "user", "userinfo");
        if (!TextUtils.isEmpty(userinfo)) {
            Logger.logError("\u672c\u5730\u5b58\u6709\u4e2a\u4eba\u6570\u636e\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
            BaseBean<UserInfoMsgBean> baseBean = JSON.parseObject(userinfo, new UserInfoTypeRef(this));
            Logger.logError(baseBean.getVariables().getList().toString());
            // With no live listener nothing is delivered, and the stats counts are not updated
            // either. When a listener is present, the counts are updated before the listener sees
            // the data.
            if (getUserInfoCallback() != null) {
                UserStatsManager.getInstance().updateCounts(baseBean);
                getUserInfoCallback().onGetUserInfoSucc(baseBean);
            }
        } else {
            Logger.logError("\u7f51\u7edc\u66f4\u65b0\u4e2a\u4eba\u6570\u636e\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
            //自己的数据
            requestOwnUserInfo();
        }
    }

    /**
     * 获取自己用户信息
     */
    public void requestOwnUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // apvc carries the app's version code. The reply goes to UserInfoCallback rather than
        // ProfileCallback.
        params.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));
        request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", params, new UserInfoCallback(this));
    }

    /**
     * 获取他人用户信息
     */
    public void requestUserInfo(int uid) {
        HashMap<String, Object> params = new HashMap<>();
        // Uses the same profile endpoint as the own-profile request, with the target uid added;
        // nothing is read from or written to the cache.
        params.put("uid", uid);
        params.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));
        request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", params, new ProfileCallback(this));
    }

    /**
     * 获取动态信息
     */
    public void loadFollowFeed(int page, boolean refresh, int uid) {
        this.refresh = refresh;
        HashMap<String, Object> params = new HashMap<>();
        // page and uid go to the server; refresh is not sent but kept and handed back with the
        // loaded list.
        params.put("page", page);
        params.put("uid", uid);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=followfeedlist&nbp=1", params, new FollowFeedCallback(this));
    }

    /**
     * Left empty; replies to this presenter's requests are handled by the callback objects passed
     * to request.
     */
    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
    }

    @Override
    public void onFailure(RequestTask task) {
    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    public PresenterUserInfoCallback getUserInfoCallback() {
        // Returns null when no listener was set or the weakly referenced one has been collected.
        return userInfoCallback != null ? userInfoCallback.get() : null;
    }

    public void setUserInfoCallback(PresenterUserInfoCallback userInfoCallback) {
        this.userInfoCallback = new WeakReference<>(userInfoCallback);
    }


    public PresenterListCallback getListCallback() {
        return listCallback != null ? listCallback.get() : null;
    }

    public void setListCallback(PresenterListCallback listCallback) {
        this.listCallback = new WeakReference<>(listCallback);
    }

    /**
     * Receives profile results. loadUserInfo and ProfileCallback call onGetUserInfoSucc with the
     * whole parsed reply, and ProfileCallback calls onGetUserInfoFailed with the server text or a
     * fixed message.
     */
    public interface PresenterUserInfoCallback {

        void onGetUserInfoSucc(BaseBean<UserInfoMsgBean> userInfo);

        void onGetUserInfoFailed(String msg);
    }

    /**
     * Receives follow-feed pages. FollowFeedCallback calls onLoadSuccess with the list and the
     * stored refresh flag, or onLoadDataFailed with a message.
     */
    public interface PresenterListCallback {

        void onLoadStart();

        void onLoadSuccess(List<News> newsList, boolean refresh);

        void onLoadFinish();

        void onLoadDataFailed(String msg);

    }
}
