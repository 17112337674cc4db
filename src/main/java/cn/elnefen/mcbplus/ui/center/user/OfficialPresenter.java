/*
 * Loads one page of a user's threads of a given type, together with the author's info, and passes
 * both to a view held by a weak reference. loadOfficialThreads stores the refresh flag and sends a
 * GET with page, 20 per page, uid and type. onSuccess parses a BaseBean of Variables_Offical of
 * OfficalActionBean and calls either showOfficialActions or onLoadDataFailed. It extends
 * BaseRequestManager rather than ViewRequestManager, and its view has no loading methods.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.OfficalActionBean;
import cn.elnefen.mcbplus.bean.OfficalInfoBean;
import cn.elnefen.mcbplus.bean.Variables_Offical;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class OfficialPresenter extends BaseRequestManager {
    public interface OfficialView {
        void showOfficialActions(List<OfficalActionBean> actions,OfficalInfoBean info,boolean refresh);
        void onLoadDataFailed(String message);
    }


    private  WeakReference<OfficialView> view;
    private boolean refresh;

    private static OfficialPresenter instance;

    /**
     * Creates the single instance when first needed; every caller shares it.
     */
    public static OfficialPresenter getInstance() {
        if (instance == null)
            instance = new OfficialPresenter();
        return instance;
    }

    /**
     * 加载我发起的官方活动
     */
    public void loadOfficialThreads(int indexpage ,boolean refresh,int uid,String type) {
        // Kept until onSuccess passes it to showOfficialActions.
        this.refresh=refresh;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", indexpage);
        params.put("perpage", 20);
        params.put("uid", uid);
        params.put("type", type);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=spthreadlist&nbp=1", params, this);
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try {
            BaseBean<Variables_Offical<OfficalActionBean>> baseBean = JSON.parseObject(task.getResponse().getJson().toString(), new TypeReference<BaseBean<Variables_Offical<OfficalActionBean>>>() {
            });
            if (baseBean != null) {
                String msg = baseBean.getMessage().getMessagestr();
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    List<OfficalActionBean> threads = baseBean.getVariables().getList();
                    OfficalInfoBean author = baseBean.getVariables().getAuthor();
                    // A null thread list is reported through onLoadDataFailed with messagestr, as
                    // is any messageval other than "success"; the author is passed without its own
                    // null check.
                    if(threads!=null){
                        getView().showOfficialActions(threads,author,refresh);
                    }else{
                        getView().onLoadDataFailed(msg);
                    }
                } else {
                    getView().onLoadDataFailed(msg);
                }
            } else {
                // A null parse result reports a fixed data-error message.
                getView().onLoadDataFailed("返回数据错误");
            }
        }catch (Exception e){


        }
    }

    /**
     * A network failure produces no view callback here.
     */
    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }


    public OfficialView getView() {
        return view != null ? view.get() : null;
    }

    public void setView(OfficialView view) {
        this.view = new WeakReference<OfficialView>(view);
    }

}
