/*
 * Publishes a journal in two requests: an optional image upload that returns an attachment id,
 * then a post that carries the text and that id. execute resets the state and calls uploadImage;
 * its callback calls uploadStatus on success, and a null path goes straight to uploadStatus. Each
 * step shows the base class's progress dialog. Its cancel button, and any failure, open confirm or
 * retry dialogs whose listeners call back into this task's package-private methods and fields.
 * Callers learn the outcome through a weakly held JournalReleaseListener.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.Context;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class JournalReleaseTask extends ReleaseTaskBase {
    private String content;
    private WeakReference<JournalReleaseListener> listenerRef;
    /**
     * Set by the cancel confirmation and checked at the top of uploadImage; execute clears it for
     * each new run.
     */
    boolean cancelled = false;
    /**
     * Attachment id from a successful image upload, sent as the aid parameter by uploadStatus;
     * stays null when no image is uploaded.
     */
    String talkAid;
    /**
     * Kept so that the image retry prompt can resend the same file.
     */
    String imagePath="";
    Context context;


    public JournalReleaseTask(Context context) {
        this.context=context;
    }

    public interface JournalReleaseListener{
        void onSuccess(ReleaseJournalSuccessBean.list list);
        void onFailure(String errorMessage);
        void onRetryImage();
        void onRetryText();
    }


    /**
     * Resetting talkAid stops an id from an earlier run from being attached to this post.
     */
    public void execute(String content,String path){
        this.imagePath = path;
        this.content = content;
        cancelled=false;
        talkAid = null;
        uploadImage(path);
    }

    void uploadImage(String path){
        if (cancelled) return;
        // A null path skips the image step, and the text is posted with a null aid.
        if (path!=null) {
            showProgress(context,"提示","第1张图片上传中...",new CancelUploadDialogListener(this));
            File file = new File(path);
            RequestParams params = new RequestParams();
            // A missing file is only logged, and the upload still goes out without the Filedata
            // part.
            try {
                params.put("Filedata", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            params.put("formhash", PrefsUtils.getString("formhash"));
            params.put("operation", "upload");
            // The handle is stored so that the cancel confirmation can abort this upload.
            requestHandle = this.upload("api/mobile/index.php?module=publishupload&nbp=1", params, new TalkUploadCallback(this));
        }else{
            uploadStatus();
        }
    }

    /**
     * Opened from the image progress dialog's cancel button; Yes aborts the request, and No shows
     * a progress dialog again without restarting the upload.
     */
    final void showCancelUploadDialog() {
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("提示").setMessage("是否取消上传?")
                .setPositiveButton("是", new CancelRunningUploadListener(this))
                .setNegativeButton("否", new RetryImageUploadListener(this)).show();
    }

    /**
     * Progress is dismissed first so that the prompt is not shown behind it; Yes calls uploadImage
     * again with the saved imagePath.
     */
    final void showImageUploadFailedDialog() {
        dismissProgress();
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("提示").setMessage("图片上传失败.是否重试?").
                setPositiveButton("是", new RetryUploadListener(this))
                .setNegativeButton("否",new ImageUploadFailedListener(this))
                .show();
    }

    /**
     * Status-step counterpart of the cancel prompt; No shows the status progress dialog again
     * without resending.
     */
    final void showStatusCancelDialog() {
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("提示").setMessage("是否取消上传?")
                .setPositiveButton("是", new CancelUploadTaskListener(this))
                .setNegativeButton("否", new StatusUploadRetryListener(this)).show();
    }

    /**
     * Yes calls uploadStatus again with the same content and talkAid; No ends the attempt with a
     * toast.
     */
    final void showTextUploadFailedDialog() {
        dismissProgress();
        new android.support.v7.app.AlertDialog.Builder(context).setTitle("提示").setMessage("文本数据上传失败.是否重试?").
                setPositiveButton("是", new RetryStatusUploadListener(this))
                .setNegativeButton("否",new TextUploadFailedListener(this))
                .show();
    }

    /**
     * Lifecycle hooks required by the base class are left empty; each request reports through its
     * own callback object instead.
     */
    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    /**
     * After a successful image upload the progress dialog is still showing, so showProgress only
     * updates its text, and the cancel button keeps the listener it was built with.
     */
    final void uploadStatus(){
        showProgress(context,"提示","状态数据上传中...",new CancelStatusUploadListener(this));
        HashMap<String, Object> params = new HashMap<String,Object>();
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("topicsubmit", true);
        params.put("message", content);
        params.put("aid", talkAid);
        Logger.logInfo("aid" + "=" + talkAid);
        request(HttpHelper.Method.post, "api/mobile/index.php?module=postfollowfeed&nbp=1", params, new JournalPostCallback(this));
    }

    /**
     * Returns null when no listener was set or it has been garbage collected.
     */
    public JournalReleaseListener getListener(){
        return listenerRef != null ? listenerRef.get() : null;
    }


    /**
     * Because the listener is wrapped in a WeakReference, it can be collected unless the caller
     * keeps another reference to it.
     */
    public void setListener(JournalReleaseListener listenerRef){
        this.listenerRef = new WeakReference<>(listenerRef);
    }
}
