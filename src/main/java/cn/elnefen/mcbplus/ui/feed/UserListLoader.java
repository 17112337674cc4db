/*
 * Requests one page of the user list from the mplist module with op "tp", and delivers the tplist
 * or an error message to the attached view. One shared instance holds the view weakly and keeps
 * the isAppend flag from the last loadUsers call. The request callbacks on this same object parse
 * the response body with fastjson into BaseBean<MasterBean>. A response is shown with the flag of
 * the most recent call.
 */
package cn.elnefen.mcbplus.ui.feed;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.MasterBean;
import cn.elnefen.mcbplus.bean.TpBean;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the user list (mplist op=tp, Variables.tplist), paged by page number.
 */
public class UserListLoader extends ViewRequestManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UserListLoader instance;
    /**
     * A weak reference, so the view can be collected; callbacks check getAttachedView for null
     * first.
     */
    private WeakReference<UserListView> viewRef;
    boolean isAppend;

    public static UserListLoader getInstance() {
        if (instance == null) {
            instance = new UserListLoader();
        }
        return instance;
    }

    public void loadUsers(int page, boolean isAppend) {
        // Read in onSuccess and overwritten by any later call.
        this.isAppend = isAppend;
        Map<String, Object> params = new HashMap<>();
        // The page number comes from the caller; this class keeps no paging counter.
        params.put("page", page);
        params.put("perpage", "20");
        params.put("op", "tp");
        request(HttpHelper.Method.get, "api/mobile/index.php?module=mplist&nbp=1", params, this);
    }

    @Override
    public void onStart(RequestTask task) {
    }

    @Override
    public void onSuccess(RequestTask task) {
        // Parsed before the view check, so the work is done even when the result is dropped.
        BaseBean<MasterBean> result = JSON.parseObject(task.getResponse().getBody().toString(), new TypeReference<BaseBean<MasterBean>>() {});
        if (getAttachedView() == null) {
            return;
        }
        // The list is shown only when messageval is "success"; otherwise the server's messagestr
        // is shown.
        if (result != null && result.getMessage().getMessageval().equals("success")) {
            getAttachedView().showUsers(result.getVariables().getTplist(), isAppend);
        } else {
            // An unparsable body falls back to a fixed message.
            getAttachedView().showError(result != null ? result.getMessage().getMessagestr() : "返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if (getAttachedView() != null) {
            getAttachedView().showError("返回数据错误");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {
    }

    public UserListView getAttachedView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void attachView(UserListView view) {
        viewRef = new WeakReference<>(view);
    }

    public interface UserListView {
        void showUsers(List<TpBean> beans, boolean isAppend);

        void showError(String error);
    }
}
