/*
 * Loads the user's system notices and deletes single notices, reporting results to a view held by
 * a weak reference. loadNotices sends a GET with no parameters and itself as the callback, so
 * onSuccess and onFailure here handle the list reply. deleteNotice sends the saved form hash and
 * the pmid, with a DeleteNoticeCallback that reports back through getView. The one shared instance
 * keeps the view and the refresh flag from request to reply.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Notice;
import cn.elnefen.mcbplus.bean.Variables_Notice;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class NoticePresenter extends ViewRequestManager {
    public interface NoticeView {
        void showLoading();
        void hideLoading();
        void showNotices(List<Notice> activities,boolean refresh);
        void showError(String message);
        void showDeleteResult(String message);
    }


    private  WeakReference<NoticeView> view;
    private boolean refresh;

    private static NoticePresenter instance;

    /**
     * Creates the single shared instance on the first call.
     */
    public static NoticePresenter getInstance() {
        if (instance == null)
            instance = new NoticePresenter();
        return instance;
    }

    /**
     * 加载系统通知
     */
    public void loadNotices(boolean refresh) {
        // The reply handler passes this value to showNotices; a newer call replaces it first.
        this.refresh=refresh;
        HashMap<String, Object> params = new HashMap<>();
        request( HttpHelper.Method.get,"api/mobile/index.php?module=myannouncepm&nbp=1",params,this);
    }

    /**
     * 删除通知
     */
    public void deleteNotice(String pmid){
        HashMap<String, Object> params = new HashMap<>();
        // Reads the formhash saved in preferences; the delete request sends it together with the
        // pmid.
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("pmid", pmid);
        Logger.logError("delNotice     "+ pmid);
        // A separate callback is used so that onSuccess below does not parse the delete reply as a
        // notice list.
        request( HttpHelper.Method.get,"api/mobile/index.php?module=deletepm&nbp=1",params,new DeleteNoticeCallback(this));
    }


    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        try{
            BaseBean<Variables_Notice<Notice>> baseBean= JSON.parseObject(task.getResponse().getJson().toString(), new TypeReference<BaseBean<Variables_Notice<Notice>>>() {
            });
            if(baseBean!=null){
                String msg=baseBean.getMessage().getMessagestr();
                // Only "success" with a non-null list reaches showNotices; any other messageval,
                // or a null list, shows messagestr.
                if (baseBean.getMessage().getMessageval().equals("success")) {
                    //处理刷新列表
                    List<Notice> list = baseBean.getVariables().getList();
                    if (list != null) {
                        if (getView() != null) {
                            getView().showNotices(list,refresh);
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
            // Any exception thrown while parsing the reply or reading its message or variables
            // ends here.
            if (getView() != null) {
                getView().showError("解析数据错误");
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        if (getView() != null) {
            getView().showError("网络请求失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }


    public NoticeView getView() {
        // Returns null before setView is called or after the view has been collected.
        return view != null ? view.get() : null;
    }

    public void setView(NoticeView view) {
        this.view = new WeakReference<NoticeView>(view);
    }
}
