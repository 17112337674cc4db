/*
 * Issues the two requests behind a category page, the item list and the top author list, and gives
 * their callbacks a way back to the screen. The presenter is shared through getInstance. Each load
 * stores its append or refresh flag in a field that the matching callback reads when the response
 * arrives, so the callback sees the flag from the latest call. The screen is held through a weak
 * reference set by attachView; when none is attached or it has been collected, callbacks drop
 * their results.
 */
package cn.elnefen.mcbplus.ui.category.list;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.CategoryBean;
import cn.elnefen.mcbplus.bean.MpBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter
 * 获取分类列表
 */
public class CategoryPresenter extends ViewRequestManager {
    public static final String listTypeFirst = "32";
    public static final String listTypeSecond = "33";
    public static final String listTypeThird = "34";

    private static CategoryPresenter instance;
    private WeakReference<CategoryView> viewRef;

    boolean isMpRefresh;
    boolean isAppend;

    public static CategoryPresenter getInstance() {
        // Created on first use and reused after that.
        if (instance == null) {
            instance = new CategoryPresenter();
        }
        return instance;
    }

    /**
     * 获取分类列表
     */
    public void loadHomeList(int pageIndex, boolean isAppend, String todatetime, String pid) {
        this.isAppend = isAppend;
        Map<String, Object> params = new HashMap<>();
        // The list request always asks for page 0 with 20 per page; todatetime goes out as
        // todateline and pid as grpid.
        params.put("page", 0);
        params.put("perpage", "20");
        params.put("todateline", todatetime);
        params.put("grpid", pid);
        Logger.logError(params.toString());
        request(HttpHelper.Method.get, "api/mobile/index.php?module=homepagelist&nbp=1", params, new HomeListCallback(this));
    }

    /**
     * 获取顶部列表
     */
    public void loadMpList(boolean isRefresh, String pid) {
        this.isMpRefresh = isRefresh;
        Map<String, Object> params = new HashMap<>();
        params.put("page", 0);
        // The top list asks for page 0 with 1 per page and op set to mp.
        params.put("perpage", "1");
        params.put("op", "mp");
        params.put("grpid", pid);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=mplist&nbp=1", params, new MpListCallback(this));
    }

    /**
     * Left empty: responses are handled by the HomeListCallback or MpListCallback passed with each
     * request.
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

    public CategoryView getAttachedView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void attachView(CategoryView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 分类列表页View
     */
    public interface CategoryView {
        public void showCategories(List<CategoryBean> beans, boolean isAppend);
        public void showMpList(List<MpBean.VariablesEntity.MplistEntity> mpBeans, boolean isMpRefresh);
        public void showLoading();
        public void hideLoading();
        public void showError(String error);
    }
}
