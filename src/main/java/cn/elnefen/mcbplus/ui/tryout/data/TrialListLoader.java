/*
 * Fetches one page of a trial thread's application list by GET and passes the parsed Declaration
 * items to one weakly held listener. loadPage stores the loadingMore flag in a field, then sends
 * the request with this object as its callback. onSuccess reads that flag back and passes it as
 * the listener's second argument. The flag lives on the shared instance, so a second loadPage
 * before the first reply overwrites it.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.bean.Variables_Declar;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 请求 试用列表的类
 */
public class TrialListLoader extends BaseRequestManager {
    /**
     * Built lazily; the listener and the loadingMore flag are shared by every caller.
     */
    private static TrialListLoader instance;
    private WeakReference<ListCallback> listenerRef;
    private boolean loadingMore;

    public TrialListLoader() {
    }

    public static TrialListLoader getInstance() {
        if (instance == null) {
            instance = new TrialListLoader();
        }
        return instance;
    }

    /**
     * tid and page are sent as given, with no range check.
     */
    public void loadPage(int page, boolean loadingMore, int tid) {
        this.loadingMore = loadingMore;
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", tid);
        params.put("page", page);
        Logger.logError(params.toString());
        this.request(HttpHelper.Method.get, "api/mobile/index.php?module=trialthread&nbp=1", params, this);
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            // ListTypeToken keeps the nested generic type so applylist parses into Declaration
            // objects.
            BaseBean<Variables_Declar<Declaration>> bean = JSON.parseObject(
                    task.getResponse().getJson().toString(), new ListTypeToken(this));
            if (bean != null) {
                String message = bean.getMessage().getMessagestr();
                // Success needs messageval "success" and a non-null applylist; an empty list still
                // counts as success and is delivered.
                if (bean.getMessage().getMessageval().equals("success")) {
                    List<Declaration> list = bean.getVariables().getApplylist();
                    if (list != null) {
                        // Incremented on every successful page, load-more pages included.
                        UserStatsManager.getInstance().incrementActivityCount();
                        getListener().onSuccess(list, loadingMore);
                    } else {
                        getListener().onFailure(message);
                    }
                } else {
                    getListener().onFailure(message);
                }
            } else {
                getListener().onFailure("返回数据错误");
            }
        } catch (
                Exception e) {
            // Any exception while parsing or delivering is printed and swallowed, so the listener
            // gets no call in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // A transport failure gives the listener a fixed message; nothing is delivered if the
        // listener was collected.
        if (getListener() != null)
            getListener().onFailure("网络请求失败");
    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    public ListCallback getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public void setListener(ListCallback listener) {
        this.listenerRef = new WeakReference<>(listener);
    }


    /**
     * haveMore receives the loadingMore flag passed to loadPage, not a value from the server.
     */
    public interface ListCallback {
        void onSuccess(List<Declaration> list, boolean haveMore);

        void onFailure(String message);
    }

}
