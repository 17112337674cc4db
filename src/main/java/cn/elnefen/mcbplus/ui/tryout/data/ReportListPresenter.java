/*
 * Loads one page of trial reports for a thread and hands the parsed list to whichever view is
 * registered. loadReports stores the append flag and sends a GET with tid, page and a fixed page
 * size of 20. The response arrives in onSuccess, which parses it with ReportListTypeReference and
 * reads the stored append flag to tell the view whether to add to or replace its list. The one
 * static instance is shared, so the view must call setListener before results arrive. The append
 * value reported is always the one from the latest loadReports call.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReportBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ReportListPresenter extends BaseRequestManager {

    private static ReportListPresenter instance;
    /**
     * Held weakly so the static singleton does not keep a closed screen alive; getListener returns
     * null once the view is collected.
     */
    private WeakReference<ReportListView> listener;
    private boolean append;

    public interface ReportListView {
        //显示试用报告
        void showReports(List<ReportBean> list, boolean append);

        //显示错误消息
        void showMessage(String msg);
    }

    public static ReportListPresenter getInstance() {
        if (instance == null) {
            instance = new ReportListPresenter();
        }
        return instance;
    }

    public void loadReports(int page,boolean append,int tid) {
        this.append = append;
        Logger.logError("blogid ＝" + tid+"page = "+page);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("tid", tid);
        paramMap.put("page", page);
        paramMap.put("perpage",20);
        Logger.logError(paramMap.toString());
        request(HttpHelper.Method.get, "api/mobile/index.php?module=treportlist&nbp=1", paramMap, this);
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        // Results that arrive after the view is gone are dropped before any parsing.
        ReportListView view = getListener();
        if (view == null) {
            return;
        }
        // The TypeReference subclass carries the full generic type
        // BaseBean<Variables<ReportBean>>, so fastjson builds typed ReportBean elements inside the
        // list.
        BaseBean<Variables<ReportBean>> base = JSON.parseObject(requestTask.getResponse().getJson().toString(), new ReportListTypeReference(this));
        if (base != null) {
            String messageStr = base.getMessage().getMessagestr();
            String messageval = base.getMessage().getMessageval();
            // Only messageval "success" together with a non-null list reaches showReports; any
            // other value, or a null list, shows the server's messagestr instead.
            if (messageval.equals("success")) {
                List<ReportBean> tryoutBeanList = base.getVariables().getList();
                if (tryoutBeanList != null) {
                    view.showReports(tryoutBeanList, append);
                } else {
                    view.showMessage(messageStr);
                }
            } else {
                view.showMessage(messageStr);
            }
        } else {
            // A null parse result falls back to a fixed error text.
            view.showMessage("返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {

    }


    public ReportListView getListener() {
        return listener != null ? listener.get() : null;
    }

    public void setListener(ReportListView listener) {
        this.listener = new WeakReference<>(listener);
    }

}
