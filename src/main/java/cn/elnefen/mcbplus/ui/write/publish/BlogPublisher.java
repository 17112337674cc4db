/*
 * Runs the publishing flow for a post: it uploads the chosen images one at a time, collects the
 * picture ids the server returns, and then posts the subject, message and tid together with those
 * ids. Image replies come back through ImageUploadCallback and the text reply through
 * BlogSubmitCallback. Both move the flow forward by calling into this class, sharing index,
 * imagePaths, failedPaths and uploadedPicIds. Failed images are offered for retry only after the
 * last image has been tried. start must come first, because it sets the context and builds the
 * lists.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.elnefen.mcbplus.bean.ReleaseWritingSuccessBean;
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
import cn.elnefen.mcbplus.base.http.RequestTask;

/**
 * 投稿提交逻辑控制
 */
public class BlogPublisher extends ReleaseTaskBase {
	/**
	 * Created lazily by getInstance and cleared by release; the next getInstance after release
	 * builds a new one.
	 */
	public static BlogPublisher instance;
	public static BlogPublisher getInstance()
	{
		if(instance == null)
			instance = new BlogPublisher();
		return instance;
	}
	/**
	 * Held weakly so the publisher does not keep the screen alive; getCallback returns null when
	 * it was never set or has been collected.
	 */
	private WeakReference<PublishCallback> callback;
	public interface PublishCallback
	{
		void onRetryImage();
		void onBlogPublished(ReleaseWritingSuccessBean.list list);

		void onPublishFailed(String message);
	}




	private String subject;
	private String message;
	private String tid;
	/**
	 * Picture ids in upload order; a retry adds to this list without clearing it, so ids from
	 * earlier successful images are kept until the next start.
	 */
	ArrayList<String> uploadedPicIds;
	private ArrayList<String> failedPaths;
	/** 待上传的图片全部路径 */
	ArrayList<String> imagePaths;

	Context context;

	/**
	 * Position in imagePaths of the image being uploaded; start sets it back to zero.
	 */
	int index = 0;

	/**
	 * 启动blog发布
	 * @param context 上下文
	 */
	public void start(Context context, String tid, String subject, String message, ArrayList<String> images)
	{
		Logger.logError("Rel提交日志数据");
		this.context = context;

		// New lists on every start, so nothing from an earlier run carries over; the caller's
		// images are copied rather than kept.
		uploadedPicIds = new ArrayList<>();
		failedPaths = new ArrayList<>();
		this.imagePaths = new ArrayList<>();
		this.imagePaths.addAll(images);
        this.message = message;
        this.subject = subject;
        this.tid = tid;
		index = 0;
		uploadCurrentImage();
	}

	/** 上传当前图片 */
	void uploadCurrentImage()
	{
		Logger.logError("Rel开始上传图片");
		// With no images the text is posted at once, with an empty picture id list.
		if(imagePaths==null || imagePaths.isEmpty()){
			submitBlog();
			return;
		}
		showProgress(context,"提示","第"+(index+1)+"张图片上传中...",new ConfirmCancelUploadListener(this));
		String path = this.imagePaths.get(index);
		File file = new File(path);

		RequestParams params = new RequestParams();
		String url = "api/mobile/index.php?module=publishupload&nbp=1";
		// If the file is missing, the exception is only printed and the request still goes out
		// with the remaining fields.
		try {
			params.put("Filedata", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("formhash", PrefsUtils.getString("formhash"));
		params.put("operation", "album");

		requestHandle = upload(url, params, new ImageUploadCallback(this));
	}

	/** 当前图片图传失败时调用 */
	final void onImageUploadFailed()
	{
		Logger.logError("Rel第"+index+"张图片上传失败");
		// The path is recorded before the end check, so when the last image fails,
		// checkFailedUploads always finds at least one path and shows the retry dialog.
		failedPaths.add(imagePaths.get(index));
		if(index == imagePaths.size() - 1)
		{
			checkFailedUploads();
			return;
		}
		index++;
		progressDialog.setMessage("第"+index+"张图片上传中...");
		uploadCurrentImage();
	}

	/** 检查上传情况时调用; true when the retry dialog was shown */
	final boolean checkFailedUploads()
	{
		if(failedPaths != null && !failedPaths.isEmpty())
		{
			Logger.logError("Rel检查到有失败的图片");
			showRetryDialog();
			return true;
		}
		return false;
	}

	/** 显示是否重试上传提示框*/
	private void showRetryDialog()
	{
		Logger.logError("Rel图片上传失败提示框");
		dismissProgress();
		new AlertDialog.Builder(context)
				.setTitle("提示").setMessage("有" + failedPaths.size() + "张图片上传失败.是否重试?")
				.setPositiveButton("是",new RetryFailedUploadsListener(this))
				.setNegativeButton("否",new UploadCancelledListener(this))
				.show();
	}

	/** 确认取消上传回调*/
	final void confirmCancelUpload()
	{
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("是否取消上传?")
				.setPositiveButton("是",new CancelUploadTaskListener(this))
				.setNegativeButton("否",new ResumeUploadListener(this))
				.show();
	}

	/** 确认取消上传回调*/
	final void confirmCancelUploadRestart()
	{
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("是否取消上传?")
				.setPositiveButton("是",new CancelPendingUploadListener(this))
				.setNegativeButton("否",new ResumeUploadWithCancelListener(this))
				.show();
	}


	/** 显示提交blog数据失败对话框 */
	final void showTextUploadFailedDialog()
	{
		dismissProgress();
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("文本数据上传失败.是否重试?")
				.setPositiveButton("是",new SubmitBlogListener(this))
				.setNegativeButton("否",new TextUploadFailedListener(this))
				.show();
	}

	/** 重新上传失败的图片 */
	final void retryFailedUploads()
	{
		Logger.logError("Rel重新上传失败的图片, 个数是"+failedPaths.size());
		// Example: three images where only the second failed leave imagePaths holding that one
		// path and index at 0, so the loop runs again over just it. failedPaths is copied before
		// it is cleared; clearing it first would leave nothing to retry.
		index = 0;
		showProgress(context,"提示","第"+(index+1)+"张图片上传中...",null);
		imagePaths.clear();
		imagePaths.addAll(failedPaths);
		failedPaths.clear();
		uploadCurrentImage();
	}

	/**投稿（准备提交blog到服务器）*/
	final void submitBlog()
	{
		Logger.logError("Rel试用报告数据提交中....");
		showProgress(context,"提示","试用报告数据上传中",new CancelUploadRestartListener(this));

		HashMap<String,Object> params = new HashMap<>();
		params.put("formhash",PrefsUtils.getString("formhash"));
		params.put("message", message);
		params.put("catid", "1");
		params.put("ac","activityblog");
		params.put("subject", subject);
		params.put("tid", tid);

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < uploadedPicIds.size(); i++) {

			// Each id is both the key suffix and the value; ids 12 and 15 give picids[12]=12 and
			// picids[15]=15.
			params.put("picids[" + uploadedPicIds.get(i) + "]", uploadedPicIds.get(i));

		}
		Logger.logInfo("Relid是: " + sb.toString() + "        " + params.toString());
		request(HttpHelper.Method.post,"api/mobile/index.php?module=postblog&nbp=1",params,new BlogSubmitCallback(this));
	}

	@Override
	public void onStart(RequestTask request) {

	}

	@Override
	public void onSuccess(RequestTask request) {

	}

	@Override
	public void onFailure(RequestTask request) {

	}

	@Override
	public void onFinish2(RequestTask request) {

	}

	public PublishCallback getCallback() {
		return callback!=null?callback.get():null;
	}

	public void setCallback(PublishCallback callback) {
		this.callback = new WeakReference<>(callback);
	}

	/** Drops the shared instance when its screen goes away. */
	public void release() {
		// The next getInstance then starts from an empty publisher; callbacks already created
		// still point at this object.
		callback = null;
		instance = null;
	}
}
