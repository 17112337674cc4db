/*
 * Requests the recommend list from the poplist module and delivers the parsed list or an error
 * message to the attached view. One shared instance holds the view weakly and remembers the
 * isAppend flag from the last loadRecommends call. The request callbacks on this same object parse
 * the response body with fastjson. A response is shown with the flag of the most recent call.
 */
package cn.elnefen.mcbplus.ui.feed;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RecommendBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the recommend list (poplist, Variables.list), paged by todateline (pref pop_list_time).
 */
public class RecommendListLoader extends ViewRequestManager {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static RecommendListLoader instance;
    /**
     * Held weakly so the loader does not keep the view alive; getAttachedView returns null if no
     * view was attached or the view has been collected.
     */
    private WeakReference<RecommendListView> viewRef;
    boolean isAppend;

    public static RecommendListLoader getInstance() {
        if (instance == null) {
            instance = new RecommendListLoader();
        }
        return instance;
    }

    public void loadRecommends(boolean isAppend, String todateline) {
        // Read again in onSuccess, so a later call overwrites it before an earlier response
        // arrives.
        this.isAppend = isAppend;
        Map<String, Object> params = new HashMap<>();
        // The page stays 0; the todateline value moves the window instead.
        params.put("page", 0);
        params.put("perpage", "20");
        params.put("todateline", todateline);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=poplist&nbp=1", params, this);
    }

    @Override
    public void onStart(RequestTask task) {
    }

    @Override
    public void onSuccess(RequestTask task) {
        // Parsed even when no view is attached; the result is then dropped.
        BaseBean<Variables<RecommendBean>> result = JSON.parseObject(task.getResponse().getBody().toString(), new TypeReference<BaseBean<Variables<RecommendBean>>>() {});
        if (getAttachedView() == null) {
            return;
        }
        // Only a messageval of "success" shows the list; any other value shows the server's
        // messagestr.
        if (result != null && result.getMessage().getMessageval().equals("success")) {
            getAttachedView().showRecommends(result.getVariables().getList(), isAppend);
        } else {
            // When the body could not be parsed, a fixed message is shown instead.
            getAttachedView().showError(result != null ? result.getMessage().getMessagestr() : "返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // Transport failures show the same fixed text as an unparsable body.
        if (getAttachedView() != null) {
            getAttachedView().showError("返回数据错误");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {
    }

    public RecommendListView getAttachedView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void attachView(RecommendListView view) {
        viewRef = new WeakReference<>(view);
    }

    public interface RecommendListView {
        void showRecommends(List<RecommendBean> beans, boolean isAppend);

        void showError(String error);
    }
}
