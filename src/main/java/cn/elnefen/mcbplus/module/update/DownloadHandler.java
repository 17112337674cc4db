/*
 * Turns the integer codes that the download code posts into notification changes for the owning
 * service: 0 removes the notification and starts the APK install, 1 updates the progress bar or,
 * at 100, swaps in a completion notification, 2 removes the notification, and 3 shows a failure.
 * It reads and replaces the service's notification fields directly.
 */
package cn.elnefen.mcbplus.module.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.MainActivity;

class DownloadHandler extends Handler {

	final DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service=service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
			case 0://下载完成
				// Id 0 matches the service's NOTIFICATION_ID, under which the progress
				// notification was posted.
				service.notificationManager.cancel(0);
				service.installDownloadedApk();
				break;
			case 1://更新进度
				int process = msg.arg1;
				// downloadFile only posts multiples of 10, so it sends 100 once, after the last
				// byte; the async path can post any percentage.
				if(process < 100){
					RemoteViews views = service.notification.contentView;
					views.setTextViewText(R.id.tv_download_state, service.progressText+"("+process+"%)");
					views.setProgressBar(R.id.pb_download, 100, process, false);
				}else{
					service.notification.flags = Notification.FLAG_AUTO_CANCEL;

					service.notification.contentView=null;

					// The activity receives completed=yes when the finished notification is
					// tapped.
					Intent completingIntent = new Intent(service.context, MainActivity.class);
					completingIntent.putExtra("completed", "yes");
					//这里比较注意的是使用PendingIntent

					PendingIntent pIntent = PendingIntent.getActivity(service.context, 0,
							completingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
							? new Notification.Builder(service.context, DownloadService.NOTIFICATION_CHANNEL_ID)
							: new Notification.Builder(service.context);
					builder.setAutoCancel(false);
					builder.setContentTitle("下载完成");
					builder.setContentText("文件已下载完毕");
					builder.setSmallIcon(R.mipmap.ic_launcher_v2);
					builder.setContentIntent(pIntent);
					builder.setOngoing(true);
					builder.setNumber(100);
					service.notification = builder.getNotification();

					// Only place downloadCompleted becomes true; the binder's isCompleted reports
					// it.
					service.downloadCompleted =true;
					service.stopSelf();
				}
				// Both branches repost under the same id, so the notification is replaced in
				// place.
				service.notificationManager.notify(0, service.notification);
				break;
			case 2://取消通知
				service.notificationManager.cancel(0);
				break;
			case 3://下载失败
				// Reuses the custom layout built in showNotification to show the failure text.
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView.setTextViewText(R.id.tv_download_state, "下载失败");
				service.notificationManager.notify(0, service.notification);
				service.stopSelf();
				break;
			default:
				break;
		}
	}
}
