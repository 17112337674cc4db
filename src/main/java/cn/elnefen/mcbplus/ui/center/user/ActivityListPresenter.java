/*
 * Loads one page of the activities a given user started and sends the parsed result to a view held
 * by a weak reference. loadActivities stores the refresh flag and sends a GET with page, a fixed
 * page size of 20 and uid, with itself as the callback. onSuccess parses the JSON into a BaseBean
 * of Variables of ActionBean and either shows the list or shows an error message. One shared
 * instance holds both the view and the flag, so setView has to be called before a reply arrives
 * for anything to be shown.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.ActionBean;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ActivityListPresenter extends ViewRequestManager {
    public interface ActivityListView {
        void showLoading();
        void hideLoading();
        void showActivities(List<ActionBean> activities,boolean refresh);
        void showError(String message);
    }


    private  WeakReference<ActivityListView> view;
    private boolean refresh;

    private static ActivityListPresenter instance;

    /**
     * Creates the instance on the first call and returns it after that, so every caller shares the
     * same view reference and refresh flag.
     */
    public static ActivityListPresenter getInstance() {
        if (instance == null)
            instance = new ActivityListPresenter();
        return instance;
    }

    /**
     * 加载我发起的活动
     */
    public void loadActivities(int indexpage,boolean refresh,int uid) {
        // onSuccess hands this value to showActivities; a second call made before the first reply
        // arrives overwrites it.
        this.refresh=refresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", indexpage);
        params.put("perpage", 20);
        params.put("uid", uid);
        request( HttpHelper.Method.get,"api/mobile/index.php?module=myactivity&nbp=1",params,this);
    }



    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try{
            BaseBean<Variables<ActionBean>> baseBean= JSON.parseObject(task.getResponse().getJson().toString(), new TypeReference<BaseBean<Variables<ActionBean>>>() {
            });
            if(baseBean!=null){
                String msg=baseBean.getMessage().getMessagestr();
                // Only a messageval of exactly "success" leads to the list; any other value shows
                // messagestr, and so does a success reply with a null list.
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    //处理刷新列表
                    List<ActionBean> list = baseBean.getVariables().getList();
                    if (list != null) {
                        if (getView() != null) {
                            getView().showActivities(list,refresh);
                        }
                    }else{
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showError(msg);
                    }
                }
            }else{
                if (getView() != null) {
                    getView().showError("返回数据错误");
                }
            }
        }catch(Exception e){
            // Any exception thrown while reading or parsing the reply ends here with a generic
            // parse-error message.
            if (getView() != null) {
                getView().showError("解析数据错误");
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        // Unlike onSuccess, the failure path also hides the loading indicator.
        if (getView() != null) {
            getView().hideLoading();
            getView().showError("网络请求失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }


    public ActivityListView getView() {
        // Returns null when no view was set or the referenced view has been collected, which is
        // why every callback checks for null.
        return view != null ? view.get() : null;
    }

    public void setView(ActivityListView view) {
        this.view = new WeakReference<ActivityListView>(view);
    }
}
