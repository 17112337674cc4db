/*
 * Posts a trial report in two phases. Each image is first uploaded on its own to the album
 * endpoint; then the text is posted along with the picture ids collected. startSubmit copies the
 * inputs and resets the state. uploadNextImage, ImageUploadCallback and onImageUploadFailed then
 * move uploadIndex through imagePaths. After the last index, retryOrFinish either offers to
 * re-upload failedImages, or submitReport sends the text. The click classes and callbacks in this
 * package hold this object and drive it through its package-private fields. Every dialog uses the
 * Context stored by startSubmit, so startSubmit must run first.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.ReleaseReportSuccessBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.ui.release.ReleaseTaskBase;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提交试用日志
 */
public class ReportSubmitter extends ReleaseTaskBase {
    /**
     * Built lazily; every caller shares one upload state through it.
     */
    public static ReportSubmitter instance;
    /**
     * Used for all dialogs; kept as a strong reference until the next startSubmit replaces it.
     */
    Context context;
    /**
     * 0-based position in imagePaths of the image being uploaded; startSubmit and
     * retryFailedImages reset it to zero.
     */
    int uploadIndex = 0;
    /**
     * Copy of the caller's list; on retry its contents are replaced by the failed paths.
     */
    ArrayList<String> imagePaths;
    /**
     * Server picture ids of successful uploads, in upload order; they are kept across retries and
     * all are sent by submitReport.
     */
    ArrayList<String> picIds;
    private WeakReference<ReportCallback> listenerRef;
    /**
     * Paths that failed in the current pass; retryFailedImages moves them into imagePaths and
     * clears this list.
     */
    private ArrayList<String> failedImages;
    private String message;
    private String subject;
    private String threadId;

    public ReportSubmitter() {
    }

    public static ReportSubmitter getInstance() {
        if (instance == null) {
            instance = new ReportSubmitter();
        }
        return instance;
    }

    /**
     * Copies images, so later changes to the caller's list do not affect this run; an empty list
     * posts the report text straight away.
     */
    public void startSubmit(Context context, String tid, String subject, String message, ArrayList<String> images) {
        Logger.logError("提交日志数据");
        this.context = context;
        picIds = new ArrayList<>();
        failedImages = new ArrayList<>();
        imagePaths = new ArrayList<>();
        imagePaths.addAll(images);
        this.message = message;
        this.subject = subject;
        threadId = tid;
        uploadIndex = 0;
        uploadNextImage();
    }

    final void uploadNextImage() {
        Logger.logError("开始上传图片");
        if (this.imagePaths == null || imagePaths.isEmpty()) {
            //where there is no images
            submitReport();
        } else {
            // The dialog counts from one, so index 0 shows image 1; its listener asks whether to
            // cancel the upload.
            showProgress(context, "提示", "第" + (uploadIndex + 1) + "张图片上传中...", new CancelUploadClick(this));
            String filename = this.imagePaths.get(this.uploadIndex);
            File file = new File(filename);
            final RequestParams params = new RequestParams();
            // A FileNotFoundException is only printed, and the upload request is still made.
            try {
                params.put("Filedata", file);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
            params.put("formhash", PrefsUtils.getString("formhash"));
            params.put("operation", "album");

            // Stored in the inherited requestHandle, which StopUploadClick and StopSubmitClick
            // cancel.
            requestHandle = upload("api/mobile/index.php?module=publishupload&nbp=1", params, new ImageUploadCallback(this));

        }
    }

    /**
     * Records the current path as failed and moves on as a success would. At the last index,
     * failedImages is non-empty, so retryOrFinish always shows the retry dialog. Example: with
     * three images and the second failing, the chain ends with two picIds and one failed path.
     */
    final void onImageUploadFailed() {
        Logger.logError("第" + uploadIndex + "张图片上传失败");
        failedImages.add(imagePaths.get(uploadIndex));
        if (uploadIndex == imagePaths.size() - 1) {
            retryOrFinish();
        } else {
            uploadIndex++;
            progressDialog.setMessage("第" + uploadIndex + "张图片上传中...");
            uploadNextImage();
        }
    }

    /**
     * Shows the retry dialog only when some image failed (and returns true); with no failures it
     * does nothing.
     */
    final boolean retryOrFinish() {
        if (failedImages != null && !failedImages.isEmpty()) {
            Logger.logError("检查到有失败的图片");
            showRetryDialog();
            return true;
        }
        return false;
    }

    /**
     * Yes re-uploads only the failed paths through RetryFailedClick; no gives up the report
     * through CancelPostClick.
     */
    private void showRetryDialog() {
        this.dismissProgress();
        (new AlertDialog.Builder(context)).setTitle("提示").setMessage("有" + failedImages.size() + "张图片上传失败.是否重试?")
                .setPositiveButton("是", new RetryFailedClick(this))
                .setNegativeButton("否", new CancelPostClick(this)).show();
    }

    /**
     * Yes cancels the stored request handle. No reopens the progress dialog, whose cancel button
     * leads back here.
     */
    final void showCancelUploadDialog() {
        (new AlertDialog.Builder(this.context)).setTitle("提示").setMessage("是否取消上传?").setPositiveButton("是", new StopUploadClick(this))
                .setNegativeButton("否", new RetryTextClick(this)).show();
    }

    /**
     * Yes goes to StopSubmitClick. No reopens the progress dialog, whose cancel button leads back
     * to this dialog.
     */
    final void showCancelSubmitDialog() {
        (new AlertDialog.Builder(context)).setTitle("提示").setMessage("是否取消上传?")
                .setPositiveButton("是", new StopSubmitClick(this))
                .setNegativeButton("否", new RetryImageClick(this))
                .show();
    }

    /**
     * Shown when the report POST fails or is rejected. Yes resends the same fields and picIds
     * through submitReport; no ends with a toast.
     */
    final void showTextRetryDialog() {
        this.dismissProgress();
        (new AlertDialog.Builder(context)).setTitle("提示").setMessage("文本数据上传失败.是否重试?")
                .setPositiveButton("是", new SubmitReportClick(this))
                .setNegativeButton("否", new CancelTextPostClick(this)).show();
    }

    /**
     * Example: if two of five images failed, imagePaths becomes those two, the index returns to 0,
     * and picIds still holds the three earlier ids.
     */
    final void retryFailedImages() {
        Logger.logError("重新上传失败的图片, 个数是" + failedImages.size());
        uploadIndex = 0;
        showProgress(context, "提示", "第" + (uploadIndex + 1) + "张图片上传中...", null);
        imagePaths.clear();
        imagePaths.addAll(failedImages);
        failedImages.clear();
        uploadNextImage();
    }

    /**
     * Each picture id becomes its own key, picids[id], with the id as its value; for example, id
     * 42 gives picids[42]=42.
     */
    final void submitReport() {

        Logger.logError("试用报告数据提交中....");
        showProgress(context, "提示", "试用报告数据上传中", new CancelSubmitClick(this));
        HashMap<String, Object> params = new HashMap<>();
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("message", message);
        params.put("blogsubmit", "yes");
        params.put("subject", subject);
        params.put("tid", threadId);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < picIds.size(); i++) {
            params.put("picids[" + picIds.get(i) + "]", picIds.get(i));

        }
        Logger.logInfo("id是: " + sb.toString() + "        " + params.toString());
        this.request(HttpHelper.Method.post, "api/mobile/index.php?module=posttrial&nbp=1&op=rpsubmit", params, new ReportSubmitCallback(this));
    }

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
     * Returns null once the weakly held listener is collected, or if none was set.
     */
    public ReportCallback getListener() {
        return this.listenerRef != null ? this.listenerRef.get() : null;
    }

    public void setListener(ReportCallback listener) {
        this.listenerRef = new WeakReference<>(listener);
    }


    /**
     * ReportSubmitCallback calls onSuccess with the list from the server's reply.
     */
    public interface ReportCallback {
        void onSuccess(ReleaseReportSuccessBean.list list);

        void onFailure(String message);

        void onRetry();
    }
}
