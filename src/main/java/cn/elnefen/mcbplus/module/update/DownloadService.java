/*
 * Bound service that downloads an update APK over HttpURLConnection on a worker thread, shows its
 * progress in a custom notification and, through the handler, hands the finished file to the
 * system installer. A client binds with the URL and title extras, which fix the target path and
 * progress text, and then drives the download through DownloadBinder. The worker reports through
 * DownloadHandler with codes 0 to 3. A cancel button in the notification comes back as a broadcast
 * that interrupts the worker. Progress and finished flags are fields shared by the worker, the
 * handler and the binder.
 */
package cn.elnefen.mcbplus.module.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.ui.MainActivity;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StorageUtils;

import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {

	public static final String EXTRA_DOWNLOAD_URL="download_url";
	public static final String EXTRA_TITLE="title";
	/**
	 * Last percentage reported by downloadFile and reset by startDownloadTask; the async path does
	 * not update it.
	 */
	private int progress;
	private DownloadListener progressListener;
	private DownloadBinder binder;

	/**
	 * 按钮行为常量
	 */
	public static final String BUTTON_ACTION = "cn.elnefen.mcbplus";

	public static final String EXTRA_BUTTON_ID ="ButtonId";
	/**
	 * 取消action
	 */
	public static final int CANCEL_BUTTON_ID=1;

	/**
	 * 用于处理来自通知的取消等动作
	 */
	public ButtonBroadcastReceiver buttonReceiver;

	NotificationManager notificationManager;
	/**
	 * DownloadHandler uses the literal 0 for the same notification, so the two must stay equal.
	 */
	private static final int NOTIFICATION_ID = 0;
	static final String NOTIFICATION_CHANNEL_ID = "download";

	Notification notification;

	private Thread downloadThread;

	private final String downloadDirName = "download";

	/**
	 * Set when the byte loop ends, by markFinished, or by the async success callback, and cleared
	 * by startDownload. It differs from downloadCompleted, which only the handler sets on a 100%
	 * progress message.
	 */
	boolean downloadFinished;

	/**
	 * 下载地址
	 */
	String downloadUrl;
	/**
	 * Format pattern until onBind fills %s with the title extra; after that it is plain text for
	 * the notification.
	 */
	String progressText = "正在下载%s";
	/**
	 * Starts as the download directory; onBind appends the file name, so binding must happen
	 * before downloading.
	 */
	String apkPath = StorageUtils.getDownloadDir();

	boolean downloadCompleted = false;

	@Override
	public IBinder onBind(Intent intent) {
		downloadUrl= intent.getStringExtra(EXTRA_DOWNLOAD_URL);
		apkPath+=getFileName(downloadUrl);
		progressText=String.format(progressText,intent.getStringExtra(EXTRA_TITLE));
		return binder;
	}

	private String getFileName(String downloadUrl){
		if(downloadUrl != null && !"".equals(downloadUrl)){
			// Keeps the leading slash: for a URL ending in /files/app.apk it returns /app.apk,
			// which is appended directly to the directory.
			return downloadUrl.substring(downloadUrl.lastIndexOf("/"));
		}else{
			return "";
		}
	}

	Context context = this;

	@Override
	public void onCreate() {
		super.onCreate();
		buttonReceiver = new ButtonBroadcastReceiver();
		binder=new DownloadBinder();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		stopForeground(true);
		IntentFilter filter = new IntentFilter();
		filter.addAction(BUTTON_ACTION);
		// Not exported, so broadcasts from other apps are not delivered, while the cancel
		// PendingIntent from this app's own notification still is.
		registerReceiver(buttonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	final void startDownload(){
		// Clears the flag before the worker starts so that a binder poll does not see the previous
		// run's result.
		downloadFinished=false;
		startDownloadThread();
	}

	private void showNotification(){
		//1 准备通知内容
		long when = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Android 8+ needs a channel; low importance keeps the frequent progress updates
			// silent.
			notificationManager.createNotificationChannel(new NotificationChannel(
					NOTIFICATION_CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			notification = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
					.setSmallIcon(R.mipmap.ic_launcher_v2)
					.setTicker("准备下载")
					.setWhen(when)
					.build();
		} else {
			notification = new Notification(R.mipmap.ic_launcher_v2, "准备下载",
					when);
		}

		// Ongoing, so the progress notification cannot be swiped away while the download runs.
		notification.flags=Notification.FLAG_ONGOING_EVENT;

		RemoteViews view = new RemoteViews(getPackageName(), R.layout.download_notification_show);
		view.setTextViewText(R.id.tv_download_state, progressText);

		Intent buttonIntent = new Intent(BUTTON_ACTION);
		// ButtonBroadcastReceiver checks this id before interrupting the worker.
		buttonIntent.putExtra(EXTRA_BUTTON_ID, CANCEL_BUTTON_ID);

		PendingIntent intent_cancel = PendingIntent.getBroadcast(this,
				CANCEL_BUTTON_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		view.setOnClickPendingIntent(R.id.cancel, intent_cancel);
		notification.contentView = view;

		Intent implicitIntent = new Intent(this, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(
				this, 0, implicitIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification.contentIntent = contentIntent;

		//2 发送通知
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	private void startDownloadThread(){
		// Replaces the previous thread reference; startDownloadTask starts a new run only when
		// this thread is absent or dead.
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}

	final void installDownloadedApk(){
		File file = new File(apkPath);
		if (file.exists()) {
			installApk(context, file);
		}
	}

	public static  void installApk(Context mContext, File file) {
		if (file != null && file.exists()) {
			Intent i = new Intent();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// Android 7+ refuses file URIs in intents: the installer reads the APK through the
				// app's FileProvider (res/xml/download_paths.xml) instead.
				uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
				// The installer gets read access to the content URI only through this grant.
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			i.setDataAndType(uri,
					"application/vnd.android.package-archive");
			mContext.startActivity(i);
		}
	}

	/**
	 * @param url
	 *            连接地址
	 * @param file
	 *            存储文件
	 * @return 下载的文件大小
	 * @throws Exception
	 */
	public long downloadFile(String url, File file) throws Exception {
		long size = 0;
		FileOutputStream output = null;
		InputStream input = null;
		HttpURLConnection conn = null;
		int temp = 0;
		try {
			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();

			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			// 设置连接超时为10秒
			conn.setConnectTimeout(10 * 1000);
			// 设置从主机读取数据超时（单位：毫秒）
			conn.setReadTimeout(20 * 1000);

			// Content-Length header value, used only as the divisor of the progress percentage.
			int fileSize = conn.getContentLength();

			int response=conn.getResponseCode();
			// Only 404 is rejected here; the exception reaches DownloadRunnable, which posts the
			// failure code.
			if(response==404){
				throw new Exception("fail!");
			}
			input = conn.getInputStream();
			// false truncates any older file at the same path.
			output = new FileOutputStream(file, false);

			byte[] buffer = new byte[1024];

			int count;
			while ((count = input.read(buffer)) > 0) {
				// Cancellation is noticed only between chunks; the flag stays set, so
				// DownloadRunnable skips the failure message.
				if (Thread.currentThread().isInterrupted())
					throw new Exception("cancelled");
				output.write(buffer, 0, count);
				size += count;

				// Posts 10 on the first chunk, then steps by 10 once the real percentage is at
				// least 10 above the last post. With fileSize 1000, 200 bytes gives 20-10 >= 10,
				// so 20 is posted, and 100 is posted only when all 1000 bytes are in. At most one
				// step is taken per chunk.
				if (temp==0||(int) (size * 100 / fileSize) - 10 >= temp) {
					temp+=10;
					Message msg = handler.obtainMessage();
					msg.what=1;
					msg.arg1 = temp;
					progress = temp;
					handler.sendMessage(msg);
					if (progressListener != null)
						progressListener.onProgress(progress);
				}
			}
			// Queued after the last progress message, so the handler processes 100 before code 0
			// starts the install.
			handler.sendEmptyMessage(0);
			downloadFinished=true;

		} finally {
			// The finally block runs on success, failure and cancel.
			if (conn != null)
				conn.disconnect();
			if (input != null)
				input.close();
			if (output != null)
				output.close();
		}
		return size;
	}

	@Deprecated
	public void downloadAsync(String url) {
		AsyncHttpClient client= HttpHelper.getInstance().getClient();
		client.setConnectTimeout(5 * 60 * 1000);
		String targetFilePath = StorageUtils.getDownloadDir();
		if (null == targetFilePath) {
			targetFilePath = context.getCacheDir().getAbsolutePath();
		}
		File targetFile = new File(targetFilePath,"update.apk");

		client.get(url, new FileDownloadResponseHandler(this, targetFile));
	}

	public class DownloadBinder extends Binder {
		public void startDownloadTask() {
			// Ignores the call while a worker is alive, so repeated taps do not start a second
			// download.
			if (downloadThread == null
					|| !downloadThread.isAlive()) {
				progress = 0;
				// The notification must exist before progress arrives, since the handler edits its
				// contentView.
				showNotification();
				// 启动下载进程
				new DownloadStartThread(this).start();
			}
		}

		public void markFinished(){
			downloadFinished=true;
		}

		public int getProgress() {
			return progress;
		}

		public boolean isFinished() {
			return downloadFinished;
		}

		public boolean isCompleted(){
			return downloadCompleted;
		}

		public void cancelNotification(){
			// Routed through the handler, so it is ordered with the other notification changes.
			handler.sendEmptyMessage(2);
		}

		public void setProgressListener(DownloadListener l) {
			progressListener = l;
		}

		DownloadService getService() {
			return DownloadService.this;
		}

	}

	/**
	 * Created while the service is constructed on the main thread, so every handler case runs
	 * there.
	 */
	Handler handler = new DownloadHandler(this);

	private Runnable downloadRunnable = new DownloadRunnable(this);

	/**
	 * 用于处理来自通知的取消等动作
	 */
	public class ButtonBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.logInfo("点击通知栏图标了");
			String action = intent.getAction();
			if (action.equals(BUTTON_ACTION)) {
				int buttonId = intent.getIntExtra(EXTRA_BUTTON_ID, 0);
				// Other button ids are ignored.
				switch (buttonId) {
					case CANCEL_BUTTON_ID:
						if (downloadThread != null)
							downloadThread.interrupt();
						stopSelf();
						handler.sendEmptyMessage(2);
						break;
					default:
						break;
				}
			}
		}
	}
}
