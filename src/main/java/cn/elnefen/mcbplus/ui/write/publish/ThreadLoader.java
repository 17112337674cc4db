/*
 * Loads two kinds of data. loadBlogList fetches the first page of a thread's post list, answered
 * by WritingsListCallback. loadSpecialThread fetches a single thread, answered by this class's
 * onSuccess and onFailure. Both parse the JSON with fastjson and report through one weakly held
 * ThreadLoadCallback, which may be gone when a reply arrives; each report checks for that first.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;
import cn.elnefen.mcbplus.bean.WritingBean;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 投稿列表与帖子数据加载
 */
public class ThreadLoader extends BaseRequestManager {

    public interface ThreadLoadCallback
    {
        void onThreadLoaded(BaseBean<Variables_Thread<WritingBean>> data, boolean special);
        void onLoadDataFailed(String message);
        void onLoadWritingDataFailed(String message);
        void onLoadWritingDataSuccess(List<WritingsBean> list);
    }

    private Context context;
    /**
     * Weak, so a closed screen can be collected; getCallback then yields null and replies are
     * dropped.
     */
    private WeakReference<ThreadLoadCallback> callback;

    public ThreadLoader(Context context)
    {
        this.context = context;
    }
    /**
     * Read when the reply arrives rather than stored per request, so overlapping calls all report
     * the flag from the most recent call.
     */
    private boolean specialMode;


    public void loadBlogList(int tid)
    {

        HashMap<String,Object> params = new HashMap<>();

        params.put("tid",tid);
        // Always the first page, index 0.
        params.put("page",0);

        request(HttpHelper.Method.get,"api/mobile/index.php?module=bloglist&nbp=1",params,new WritingsListCallback(this));
    }
    public void loadSpecialThread(int tid,boolean special)
    {
        this.specialMode = special;
        Logger.logError("blogid ==="+tid);
        HashMap<String,Object> params = new HashMap<>();

        params.put("tid",tid);


        request(HttpHelper.Method.get,"api/mobile/index.php?module=specialthread&nbp=1",params,this);
    }
    @Override
    public void onStart(RequestTask request) {

    }

    @Override
    public void onSuccess(RequestTask request) {

        // A null parse result maps to the fixed data-error message; in every other failure case
        // the server's messagestr is passed on.
        BaseBean<Variables_Thread<WritingBean>> md = JSON.parseObject(request.getResponse().getJson().toString(),new ThreadTypeReference(this));

        if (md!=null) {

            String message = md.getMessage().getMessagestr();

            if (md.getMessage().getMessageval().equals("success")) {

	            Logger.logError("result:  "+request.getResponse().getJson().toString());
	            WritingBean ww = md.getVariables().getThread();

                // A success reply with no thread object still counts as a failure.
                if (ww != null) {
                    if (getCallback() != null)
                        getCallback().onThreadLoaded(md, specialMode);
                } else {
                    if (getCallback() != null)
                        getCallback().onLoadDataFailed(message);
                }
            }
            else
            {
                if(getCallback()!=null)
                    getCallback().onLoadDataFailed(message);
            }
        }
        else
        {
            if(getCallback()!=null)
                getCallback().onLoadDataFailed("返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask request) {
        if(getCallback()!=null)
            getCallback().onLoadDataFailed("网络请求失败");
    }

    @Override
    public void onFinish2(RequestTask request) {

    }

    public ThreadLoadCallback getCallback() {
        return callback!=null?callback.get():null;
    }

    public void setCallback(ThreadLoadCallback callback) {
        this.callback = new WeakReference<>(callback);
    }
}
