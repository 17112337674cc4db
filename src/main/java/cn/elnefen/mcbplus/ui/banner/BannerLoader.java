/*
 * Fetches the banner list from a fixed API path and forwards the result to a weakly held
 * BannerCallback. loadBanners issues the GET with this object as the handler. onSuccess parses the
 * body with BannerTypeToken and reports either the list or an error message. onFailure reports a
 * fixed error text.
 */
package cn.elnefen.mcbplus.ui.banner;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.BinnerDataBean;
import cn.elnefen.mcbplus.bean.Variables_Binner;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerLoader extends BaseRequestManager {
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static BannerLoader instance;
    /**
     * Held weakly, so the caller must keep its own reference or results are dropped silently.
     */
    private WeakReference<BannerCallback> listener;

    public static BannerLoader getInstance() {
        if (instance == null) instance = new BannerLoader();
        return instance;
    }

    public void loadBanners() {
        request(HttpHelper.Method.get, "api/mobile/index.php?module=innerbanner&nbp=1", null, this);
    }

    @Override
    public String getCacheKey() {
        return "api/mobile/index.php?module=innerbanner&nbp=1";
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        BaseBean<Variables_Binner<BinnerDataBean>> bean = JSON.parseObject(task.getResponse().getBody().toString(), new BannerTypeToken(this));
        Logger.logError(String.valueOf(bean));
        if (bean != null) {
            // Read before the success check so the same text can be reported on the error branch;
            // getMessage() must be non-null.
            String messagestr = bean.getMessage().getMessagestr();

            // Any messageval other than "success" goes to onError with the server's messagestr.
            if (bean.getMessage().getMessageval().equals("success")) {
                List<BinnerDataBean> list = bean.getVariables().getList();
                if (getListener() != null)
                    getListener().onLoaded(list);

            } else {
                if (getListener() != null)
                    getListener().onError(messagestr);
            }

        } else {
            if (getListener() != null)
                getListener().onError("返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if (getListener() != null)
            getListener().onError("后台错误");
    }

    @Override
    public void onFinish2(RequestTask task) {

    }


    public BannerCallback getListener() {
        return listener != null ? listener.get() : null;
    }

    /**
     * Replaces any earlier callback; passing null makes getListener return null.
     */
    public void setListener(BannerCallback listener) {
        this.listener = new WeakReference<>(listener);
    }

    public interface BannerCallback {
        void onLoaded(List<BinnerDataBean> datas);

        void onError(String code);
    }
}
