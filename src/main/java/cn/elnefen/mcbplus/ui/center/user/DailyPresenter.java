/*
 * Lists a user's blog entries page by page and sends delete requests for single entries. List
 * replies come back to this presenter's onSuccess and onFailure, which make a single call on the
 * weakly held view. Delete replies go to a separate BlogDeleteCallback. refresh is stored on the
 * shared instance between the request and its reply.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.DailyBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class DailyPresenter extends ViewRequestManager {
    private static DailyPresenter instance;

    private WeakReference<DailyView> view;
    /**
     * Holds the refresh flag of the latest loadBlogs call, which is handed back with the list; a
     * later call before the reply overwrites it.
     */
    private boolean refresh;

    /**
     * Lazily creates the shared presenter; later calls return the same object.
     */
    public static DailyPresenter getInstance() {
        if (instance == null) {
            instance = new DailyPresenter();
        }
        return instance;
    }

    /**
     * 读取日志列表
     */
    public void loadBlogs(int page, boolean refresh, int uid) {
        this.refresh = refresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("fromdateline", "");
        params.put("perpage", "");
        params.put("uid", uid);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=bloglist&nbp=1", params, DailyPresenter.this);
    }

    /**
     * 删除日志
     */
    public void deleteBlog(String blogId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("blogid", blogId);
        // The delete is a POST carrying the blog id together with the formhash kept in
        // preferences.
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("deletesubmit", "yes");
        request(HttpHelper.Method.post, "api/mobile/index.php?module=deleteblog&nbp=1", params, new BlogDeleteCallback(this));
    }

    @Override
    public void onStart(RequestTask task) {
    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            // Malformed JSON, or a reply without a message object, throws inside the try and gives
            // the parse-error text below.
            BaseBean<Variables<DailyBean>> baseBean = JSON.parseObject(task.getResponse().getJson().toString(), new DailyBeanTypeRef(this));
            if (baseBean != null) {
                String messagestr = baseBean.getMessage().getMessagestr();
                // A non-"success" message value is reported as failure with the server text.
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    // Example: messageval "success" with a list of 10 entries and refresh false
                    // gives onLoadSuccess(list, false); a success reply with no list still reports
                    // failure with the server text.
                    List<DailyBean> daliys = baseBean.getVariables().getList();
                    if (daliys != null) {
                        if (getView() != null) {
                            getView().onLoadSuccess(daliys, refresh);
                        }
                    } else {
                        if (getView() != null) {
                            getView().onLoadFailed(messagestr);
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().onLoadFailed(messagestr);
                    }
                }
            } else {
                if (getView() != null) {
                    getView().onLoadFailed("返回数据错误");
                }
            }
        } catch (Exception e) {
            if (getView() != null) {
                getView().onLoadFailed("解析数据错误");
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // A network failure uses a fixed text, not server text.
        if (getView() != null) {
            getView().onLoadFailed("网络请求失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {
    }

    public DailyView getView() {
        return view != null ? view.get() : null;
    }

    public void setView(DailyView view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * View callbacks. This class calls onLoadSuccess and onLoadFailed; the delete outcome methods
     * take a blog id.
     */
    public interface DailyView {
        void onLoadStart();

        void onLoadFailed(String msg);

        void onLoadSuccess(List<DailyBean> dlist, boolean refresh);

        void onLoadFinish();

        void onDeleteSuccess(String blogId);

        void onDeleteFailed(String blogId);
    }
}
