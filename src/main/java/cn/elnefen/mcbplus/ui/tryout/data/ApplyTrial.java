/*
 * Submits a trial application as a POST of form fields and reports the parsed outcome to one
 * weakly held listener. A caller registers with setListener, then calls submitApplication, which
 * sends the request with this object as its own callback. onSuccess parses the JSON into a
 * BaseBean of Variables_Application and forwards either the bean or the server's message text.
 * getInstance lazily creates one shared instance, so the listener set last is the one that gets
 * the result.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Application;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 发布试用申请
 */
public class ApplyTrial extends BaseRequestManager {

    /**
     * Public and mutable; getInstance fills it on its first call and returns the same object
     * afterwards.
     */
    public static ApplyTrial instance;
    /**
     * Held weakly so the long-lived shared manager does not keep a caller alive; each setListener
     * replaces the previous reference.
     */
    private WeakReference<ApplyListener> listenerRef;
    public ApplyTrial() {
    }
    public static ApplyTrial getInstance() {
        if (instance == null) {
            instance = new ApplyTrial();
        }
        return instance;
    }
    /**
     * Sends the five fields plus the stored formhash; no field is checked here. The outcome
     * arrives later through onSuccess or onFailure.
     */
    public void submitApplication(String tid,String message,String realname,String cellphone,String address) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("tid", tid);
        params.put("message", message);
        params.put("realname", realname);
        params.put("cellphone", cellphone);
        params.put("address", address);
        Logger.logError(params.toString());
        this.request(HttpHelper.Method.post, "api/mobile/index.php?module=posttrial&nbp=1&op=apsubmit", params, this);
    }
    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        // With no listener, or a collected one, the response is not even parsed.
        ApplyListener listener = getListener();
        if (listener == null) {
            return;
        }
        // ApplyTypeToken carries the full generic type so fastjson builds a typed
        // Variables_Application instead of a plain map.
        BaseBean<Variables_Application> bean = JSON.parseObject(task.getResponse().getJson().toString(),
                new ApplyTypeToken(this));
        if (bean != null) {
            String message=bean.getMessage().getMessagestr();
            // Only a messageval equal to "success" counts; any other value passes the server's
            // messagestr to onFailure.
            if (bean.getMessage().getMessageval().equals("success")) {
                if (bean != null) {
                    listener.onSuccess(bean);
                } else {
                    listener.onFailure(message);
                }
            } else {
                listener.onFailure(message);
            }
        } else {
            // A null parse result gets a fixed error text instead of a server message.
            listener.onFailure("返回数据错误");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {
        // Transport failure: the listener gets one fixed text, never the server's message.
        ApplyListener listener = getListener();
        if (listener != null) {
            listener.onFailure("服务器数据异常");
        }
    }


    /**
     * The listener is weakly held, so this may return null once the caller is collected; callers
     * check for that.
     */
    public ApplyListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    /**
     * Passing null stops delivery, because getListener then returns null.
     */
    public void setListener(ApplyListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }


    /**
     * For each response that reaches a live listener, one of these two methods is called.
     */
    public interface ApplyListener {
        void onSuccess(BaseBean<Variables_Application> bean);
        void onFailure(String message);
    }


}
