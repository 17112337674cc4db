/*
 * Publishes a journal in two phases: the images are uploaded one at a time, then the text fields
 * are posted together with the picture ids the server returned. start resets the run state and
 * calls uploadNextImage. ImageUploadCallback2 then either advances currentIndex and calls
 * uploadNextImage again or, after the last image, checks failedPicPaths before it calls
 * submitJournal. Failed images can be retried as a new round, and SubmitJournalCallback handles
 * the reply to the text post. Dialog listeners in this package read and change the package-private
 * fields directly.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReleaseJournalUploader extends ReleaseTaskBase {
    private static final String uploadDirName = "upload";
    /**
     * Held weakly, so the shared uploader does not keep a screen alive; for that reason
     * getListener may return null.
     */
    private WeakReference<UploadResultListener> listenerRef;
    public static ReleaseJournalUploader instance;
    Context context;
    /**
     * 0-based index into pendingImagePaths of the image being uploaded; the progress text in
     * uploadNextImage shows currentIndex + 1.
     */
    int currentIndex = 0;
    ArrayList<String> uploadedPicIds;
    /**
     * Paths that failed in the current round; retryFailedImages turns them into the pending list
     * of the next round.
     */
    private ArrayList<String> failedPicPaths;
    ArrayList<String> pendingImagePaths;
    private String subject;
    private String message;
    private String catId;
    /**
     * Set by CancelUploadListener, and checked before each image request, before a retry round and
     * before the journal post.
     */
    boolean cancelled = false;

    /**
     * 上传结果监听器
     */
    public interface UploadResultListener {
        void onUploadFailed();
        void onRetryImage();

        void onError(String error);

        void onSubmitSuccess(ReleaseJournalSuccessBean.list journal);
    }

    /**
     * Creates the shared uploader on the first call; each start call resets the per-run fields, so
     * a new run replaces the state of the previous one.
     */
    public static ReleaseJournalUploader getInstance() {
        if (instance == null) {
            instance = new ReleaseJournalUploader();
        }
        return instance;
    }

    /**
     * Copies the pending paths so later changes to the caller's list do not affect this upload.
     * currentIndex starts again from the first image.
     */
    public void start(Context context, String subject, String message, int categoryID, ArrayList<String> pendingImages) {
        Logger.logError("提交日志数据");
        this.context = context;
        uploadedPicIds = new ArrayList<>();
        failedPicPaths = new ArrayList<>();
        this.pendingImagePaths = new ArrayList<>();
        this.pendingImagePaths.addAll(pendingImages);
        this.subject = subject;
        this.message = message;
        this.catId = categoryID + "";
        this.cancelled = false;
        this.currentIndex = 0;
        uploadNextImage();
    }

    /**
     * 上传下一张图片
     */
    final void uploadNextImage() {
        Logger.logError("开始上传图片");
        if (cancelled) {
            return;
        }
        // 没有待上传的图片时直接提交日志数据
        if (pendingImagePaths == null || pendingImagePaths.isEmpty()) {
            submitJournal();
            return;
        }
        showProgress(context, "提示", "第" + (currentIndex + 1) + "张图片上传中...", new CancelImageUploadPromptListener(this));
        String imagePath = pendingImagePaths.get(currentIndex);
        File image = new File(imagePath);
        RequestParams params = new RequestParams();
        try {
            params.put("Filedata", image);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("operation", "album");
        String imageUploadURL = "api/mobile/index.php?module=publishupload&nbp=1";
        // The handle is kept so CancelUploadListener can cancel the request that is in flight.
        requestHandle = upload(imageUploadURL, params, new ImageUploadCallback2(this));
    }


    /**
     * 图片上传失败!!!
     */
    final void onImageUploadFailed() {
        Logger.logError("第" + currentIndex + "张图片上传失败");
        // The path is recorded and the upload moves on, so one bad image does not stop the rest;
        // on the last index, the recorded failures decide whether the retry dialog opens.
        failedPicPaths.add(pendingImagePaths.get(currentIndex));
        if (currentIndex == pendingImagePaths.size() - 1) {
            checkFailedImages();
        } else {
            currentIndex++;
            progressDialog.setMessage("第" + currentIndex + "张图片上传中...");
            uploadNextImage();
        }
    }

    /**
     * 检查失败的图片
     */
    final boolean checkFailedImages() {
        // True means a dialog was shown and ImageUploadCallback2 must not submit; false means no
        // image failed in this round.
        if (failedPicPaths != null && !failedPicPaths.isEmpty()) {
            Logger.logError("检查到有失败的图片");
            showRetryDialog();
            return true;
        }
        return false;
    }

    /**
     * 图片上传最终失败提示
     */
    private void showRetryDialog() {
        dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // Yes starts a round with only the failed images; No ends the run with a failure toast and
        // makes no post.
        builder.setTitle("提示")
                .setMessage("有" + failedPicPaths.size() + "张图片上传失败.是否重试?")
                .setPositiveButton("是", new RetryFailedImagesListener(this))
                .setNegativeButton("否", new UploadFailedDialogListener(this)).show();
    }

    /**
     * 取消图片上传提示
     */
    final void confirmCancelImageUpload() {
        // Yes sets cancelled and cancels the running request; No shows the progress dialog again
        // without restarting anything.
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this.context);
        builder2.setTitle("提示").setMessage("是否取消上传?")
        .setPositiveButton("是", new CancelUploadListener(this))
        .setNegativeButton("否", new RestartUploadListener(this)).show();
    }

    final void confirmCancelSubmit() {
        new AlertDialog.Builder(this.context).setTitle("提示").setMessage("是否取消上传?")
        .setPositiveButton("是", new UploadCancelListener(this))
        .setNegativeButton("否", new RetryUploadListener2(this)).show();
    }

    final void showSubmitRetryDialog() { //显示提交数据错误对话框, 询问用户重新提交
        dismissProgress();
        // Yes calls submitJournal again; uploadedPicIds is kept, so the retry sends the same ids
        // without uploading the images again.
        new AlertDialog.Builder(this.context).setTitle("提示").setMessage("文本数据上传失败.是否重试?")
                .setPositiveButton("是", new SubmitJournalListener(this))
                .setNegativeButton("否", new UploadFailListener(this)).show();
    }

    /**
     * 重新上传失败的图片
     */
    final void retryFailedImages() {
        Logger.logError("重新上传失败的图片, 个数是" + failedPicPaths.size());
        currentIndex = 0;
        showProgress(context, "提示", "第" + (currentIndex + 1) + "张图片上传中...", null);
        pendingImagePaths.clear();
        // The failed paths are copied before failedPicPaths is cleared, so the new round holds
        // exactly the earlier failures and collects only new ones. With 5 images and 2 failures,
        // the retry runs indices 0 and 1, and uploadedPicIds keeps the 3 earlier ids.
        pendingImagePaths.addAll(failedPicPaths);
        failedPicPaths.clear();
        if (!cancelled) {
            uploadNextImage();
        }

    }

    /**
     * 提交日志数据
     */
    final void submitJournal() { //用url 上传日志数据, 文本加图片
        Logger.logError("日志数据提交中....");
        showProgress(context, "提示", "日志数据上传中", new CancelSubmitPromptListener(this));
        HashMap<String, Object> submitJournalMap = new HashMap<>();
        submitJournalMap.put("formhash", PrefsUtils.getString("formhash"));
        submitJournalMap.put("subject", subject);
        submitJournalMap.put("message", message);
        submitJournalMap.put("catid", catId);
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < uploadedPicIds.size(); i++) {
            // Each id is both the key suffix and the value: ids 12 and 15 give picids[12]=12 and
            // picids[15]=15. With no images, no picids entry is sent.
            submitJournalMap.put("picids["+uploadedPicIds.get(i)+"]", uploadedPicIds.get(i));
        }
        Logger.logInfo("id是: " + ids.toString() + "        "+submitJournalMap.toString());
        String url = "api/mobile/index.php?module=postblog&nbp=1";
        if (!cancelled) {
            request(HttpHelper.Method.post, url, submitJournalMap, new SubmitJournalCallback(this));
        }
    }

    /**
     * Replies go to the ImageUploadCallback2 and SubmitJournalCallback objects passed with each
     * request, so these overrides do nothing.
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

    public UploadResultListener getListener() {
        return listenerRef != null ? listenerRef.get() : null;
    }

    public void setListener(UploadResultListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

}
