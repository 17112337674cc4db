/*
 * Loads pages of content from the users the current user follows and sends them to a view held by
 * a weak reference. loadFollowFeed stores the refresh flag and sends a GET with only the page
 * number, with itself as the callback. onSuccess logs the raw JSON, parses it into a BaseBean of
 * Variables of News and shows the list together with that flag. One shared instance keeps both the
 * view and the flag from request to reply.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class FollowFeedPresenter extends ViewRequestManager {
    public interface FollowFeedView {
        void showLoading();
        void hideLoading();
        void showFeed(List<News> newses,boolean refresh);
        void showError(String message);
    }


    private  WeakReference<FollowFeedView> view;
    private boolean refresh;

    private static FollowFeedPresenter instance;

    /**
     * Creates the single instance on first use; every caller shares its view and refresh state.
     */
    public static FollowFeedPresenter getInstance() {
        if (instance == null)
            instance = new FollowFeedPresenter();
        return instance;
    }

    /**
     * 加载我关注的人内容
     */
    public void loadFollowFeed(int indexpage,boolean refresh) {
        // onSuccess reads this value back; requesting another page before the reply arrives
        // overwrites it.
        this.refresh=refresh;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", indexpage);
        request( HttpHelper.Method.get,"api/mobile/index.php?module=followfeedlist&nbp=1",params,this);
    }



    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try{
            Logger.logInfo("数据是 ： "+task.getResponse().getJson().toString());
            BaseBean<Variables<News>>  baseBean= JSON.parseObject(task.getResponse().getJson().toString(), new TypeReference<BaseBean<Variables<News>>>() {
            });
            if(baseBean!=null){
                String msg=baseBean.getMessage().getMessagestr();
                // When messageval is anything other than "success", nothing is sent to the view.
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    //处理刷新列表
                    List<News> list = baseBean.getVariables().getList();
                    // A success reply whose list is null shows messagestr as the error.
                    if (list != null) {
                        if (getView() != null) {
                            getView().showFeed(list,refresh);
                        }
                    }else{
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                }
            }else{
                if (getView() != null) {
                    getView().showError("返回数据错误");
                }
            }
        }catch(Exception e){
            // This catch also receives the NullPointerException thrown when message or variables
            // is null and a getter is called on it.
            if (getView() != null) {
                getView().showError("解析数据错误");
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if (getView() != null) {
            // A network failure passes an empty message to showError.
            getView().showError("");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }


    public FollowFeedView getView() {
        return view != null ? view.get() : null;
    }

    public void setView(FollowFeedView view) {
        this.view = new WeakReference<FollowFeedView>(view);
    }
}
