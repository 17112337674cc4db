/*
 * Asks the server for the latest Android build and, when it is newer, offers it in a dialog and
 * downloads it through a bound service. checkUpdate saves the context and sends a GET with itself
 * as the callback. onSuccess compares version codes and then either shows the dialog or tells the
 * view it is up to date. The dialog's buttons call back into this shared instance, and
 * startDownload binds a DownloadServiceConnection, which stores the binder here. The saved context
 * is used for the dialog, the intent and unbinding, so checkUpdate must run first.
 */
package cn.elnefen.mcbplus.ui.center.user;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v7.app.AlertDialog;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.UpdateBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.module.update.DownloadListener;
import cn.elnefen.mcbplus.module.update.DownloadService;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestHandle;

import java.lang.ref.WeakReference;

public class UpdatePresenter extends BaseRequestManager {
    public interface UpdateView {
        void onUpToDate();
    }

    /**
     * DownloadServiceConnection sets this when the service connects; it is null until then.
     */
    DownloadService.DownloadBinder downloadBinder;
    /**
     * Kept so that unbindDownloadService can unbind the same connection object.
     */
    ServiceConnection serviceConnection;


    private static UpdatePresenter instance;
    private  WeakReference<UpdateView> view;
    /**
     * Set by checkUpdate; the dialog, startDownload and unbinding all use it.
     */
    private Context context;

    public static UpdatePresenter getInstance() {
        if (instance == null)
            instance = new UpdatePresenter();
        return instance;
    }

    /**
     * 发起更新请求
     */
    public RequestHandle checkUpdate(Context context){
        this.context=context;
        // Sends no parameters and returns the request handle to the caller.
        return request(HttpHelper.Method.get,  "api/mobile/index.php?module=checkversion&nbp=1",null,this);

    }

    @Override
    public void onStart(RequestTask task) {
    }

    @Override
    public void onSuccess(RequestTask task)
    {
        Logger.logError("更新接口访问完毕" + task.getResponse().getJson().toString());
        UpdateBean updateBean = JSON.parseObject(task.getResponse().getJson().toString(), new TypeReference<UpdateBean>() {});
        // The server versionCode string is parsed to an int and compared with the installed one: a
        // server "12" against an installed 11 shows the dialog, while 11 against 11 calls
        // onUpToDate. A non-numeric value throws NumberFormatException.
        if (Integer.parseInt(updateBean.getAndroid().getVersionCode()) > DeviceUtils.getVersionCode(context))
        {
            Logger.logError("提示升级");
            showUpdateDialog(updateBean);
        } else {
            if (getView() != null) {
                getView().onUpToDate();
            }
        }
    }

    /**
     * 显示更新的对话框
     */
    private void showUpdateDialog(UpdateBean updateBean){
        updateBean.getAndroid().setVersionForce("0");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本");
        builder.setMessage(updateBean.getAndroid().getVersionName());
        // With no download URL, the method returns before create, so no dialog appears.
        if (updateBean.getAndroid().getDownloadUrl() == null || updateBean.getAndroid().getDownloadUrl().isEmpty()) {
            return;
        }
        // Any versionForce other than "1" gives a cancelable dialog with a later button; "1"
        // removes both, leaving update as the only choice.
        if (!"1".equals(updateBean.getAndroid().getVersionForce())) {
            builder.setCancelable(true);
            builder.setNegativeButton("下次", new LaterClickListener(this));
        } else {
            builder.setCancelable(false);
        }
        builder.setPositiveButton("更新", new DownloadClickListener(this,updateBean));
        builder.create().show();
    }

    /**
     * 开始下载
     */
    public void startDownload(String downloadUrl) throws Exception{
        DownloadListener downloadListener=new UpdateDownloadListenerImpl(this);
        serviceConnection =new DownloadServiceConnection(this,downloadListener);
        Intent intent=new Intent(context,DownloadService.class);
        intent.putExtra("download_url",downloadUrl);
        intent.putExtra("title","下载");
        // Starting the service before binding keeps it running apart from the binding, and
        // BIND_AUTO_CREATE creates it if it is not running yet.
        context.startService(intent);
        context.bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * 解绑服务
     */
    public void unbindDownloadService(){
        Logger.logInfo("unbindService");
        // When a binder is present, only markFinished is called and the connection stays bound;
        // without a binder, the service is unbound if both context and connection exist.
        if(downloadBinder!=null){
            downloadBinder.markFinished();
        }else if(downloadBinder!=null){
            downloadBinder.cancelNotification();
        }else{
            if(context!=null&&serviceConnection!=null){
                context.unbindService(serviceConnection);
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }


    public UpdateView getView() {
        return view != null ? view.get() : null;
    }

    public void setView(UpdateView view) {
        this.view = new WeakReference<UpdateView>(view);
    }
}
