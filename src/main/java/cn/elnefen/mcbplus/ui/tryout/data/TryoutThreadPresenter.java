/*
 * Fetches the detail of one trial thread and passes the parsed result to a weakly held view.
 * loadThread stores the append flag and sends a GET carrying only tid. onSuccess parses the
 * response with TryoutThreadTypeReference. When messageval is "success" and a thread is present,
 * it hands the whole BaseBean and the stored flag to showThread; every other outcome goes to
 * showErrorMessage. Instances are built with a Context rather than shared, and setListener must be
 * called before the response arrives.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.bean.TryoutBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class TryoutThreadPresenter extends BaseRequestManager {

    private Context context;
    /**
     * Weak so a pending request does not keep the view alive; each callback re-reads it through
     * getListener and skips the call when it is null.
     */
    private WeakReference<TryoutThreadView> listener;
    private boolean append;

    public interface TryoutThreadView {
        //显示报名空缺
        void showDeclarations(List<Declaration> list);

        //显示试用资讯
        void showThread(BaseBean<Variables_Thread<TryoutBean>> tryoutBean, boolean append);

        //显示错误消息
        void showMessage(String msg);

        //显示错误消息
        void showErrorMessage(String msg);
    }

    public TryoutThreadPresenter(Context context) {
        this.context = context;
    }


    public void loadThread(int tid, boolean append) {
        this.append = append;
        Logger.logError("blogid ===" + tid);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("tid", tid);
        request(HttpHelper.Method.get, "api/mobile/index.php?module=trialthread&nbp=1", paramMap, this);
    }

    @Override
    public void onStart(RequestTask requestTask) {

    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        Logger.logInfo("result   " + requestTask.getResponse().getJson());
        BaseBean<Variables_Thread<TryoutBean>> result = JSON.parseObject(requestTask.getResponse().getJson().toString(), new TryoutThreadTypeReference(this));
        if (result != null) {
            String messageStr = result.getMessage().getMessagestr();
            String messageval = result.getMessage().getMessageval();
            if (messageval.equals("success")) {
                TryoutBean tryoutBean = result.getVariables().getThread();
                if (tryoutBean != null) {
                    if (getListener() != null) {
                        // The whole parsed response is passed rather than the extracted thread;
                        // the null check on the thread only chooses between this path and the
                        // error path.
                        getListener().showThread(result, append);
                    }
                } else {
                    // A success reply without a thread still uses showErrorMessage, carrying the
                    // server's messagestr.
                    if (getListener() != null) {
                        getListener().showErrorMessage(messageStr);
                    }
                }
            } else {
                if (getListener() != null) {
                    getListener().showErrorMessage(messageStr);
                }
            }
        } else {
            if (getListener() != null) {
                // A null parse result falls back to a fixed error text.
                getListener().showErrorMessage("返回数据错误");
            }
        }
    }

    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {

    }



    public TryoutThreadView getListener() {
        return listener != null ? listener.get() : null;
    }

    public void setListener(TryoutThreadView listener) {
        this.listener = new WeakReference<>(listener);
    }

}
