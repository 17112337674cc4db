/*
 * Fetches pages of the user's favorites and reports the parsed list or a failure text to one
 * weakly held view. loadFavorites records the refresh flag and sends the request with this
 * presenter as its callback. onSuccess and onFailure here then turn the reply into a single view
 * call when a view is set.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CollectionBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class CollectionPresenter extends ViewRequestManager {
    private static CollectionPresenter instance;

    private WeakReference<CollectionView> view;
    /**
     * Holds the refresh flag of the latest loadFavorites call, which is returned with the list; a
     * second call before the reply overwrites it.
     */
    private boolean refresh;

    public static CollectionPresenter getInstance() {
        if (instance == null) {
            instance = new CollectionPresenter();
        }
        return instance;
    }

    /**
     * 收藏列表
     */
    public void loadFavorites(int page, boolean refresh) {
        this.refresh = refresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size is fixed at 20 entries.
        params.put("perpage", "20");
        request(HttpHelper.Method.get, "api/mobile/index.php?module=myfavorites&nbp=1", params, CollectionPresenter.this);
    }

    @Override
    public void onStart(RequestTask task) {
    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            // Malformed JSON, or a reply without a message object (which throws on
            // getMessage().getMessagestr()), ends in the catch and gives the fixed parse-error
            // text.
            BaseBean<Variables<CollectionBean>> baseBean = JSON.parseObject(task.getResponse().getJson().toString(), new CollectionTypeRef(this));
            if (baseBean != null) {
                String messagestr = baseBean.getMessage().getMessagestr();
                // A non-"success" message value is reported as failure with the server text.
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    // Example: messageval "success" with a list of 20 favorites and refresh true
                    // gives onLoadSuccess(list, true); the same reply with no list gives
                    // onLoadFailed with the server text.
                    List<CollectionBean> colection = baseBean.getVariables().getList();
                    if (colection != null) {
                        if (getView() != null) {
                            getView().onLoadSuccess(colection, refresh);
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
        // A network failure uses a fixed text instead of server text.
        if (getView() != null) {
            getView().onLoadFailed("网络请求失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {
    }

    public CollectionView getView() {
        return view != null ? view.get() : null;
    }

    public void setView(CollectionView view) {
        this.view = new WeakReference<>(view);
    }

    public interface CollectionView {
        void onLoadStart();

        void onLoadFailed(String msg);

        void onLoadSuccess(List<CollectionBean> mflist, boolean refresh);

        void onLoadFinish();
    }
}
