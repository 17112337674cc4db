package cn.elnefen.mcbplus.module.update;

import cn.elnefen.mcbplus.util.StorageUtils;

import java.io.File;

class DownloadRunnable implements Runnable {

	final DownloadService service;

	DownloadRunnable(DownloadService service) {
		this.service=service;
	}

	@Override
	public void run() {
		String downloadDir = StorageUtils.getDownloadDir();
		if (downloadDir == null) {
			service.handler.sendEmptyMessage(3);
			return;
		}
		File dir = new File(downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String filePath = service.apkPath;
		File apkFile = new File(filePath);

		try {
			// 开始下载文件
			service.downloadFile(service.downloadUrl,
					apkFile);
		} catch (Exception e) {
			e.printStackTrace();
			// A cancel from the notification interrupts this thread and removes the notification
			// itself; any other failure is shown in it.
			if (!Thread.currentThread().isInterrupted())
				service.handler.sendEmptyMessage(3);
		}
	}
}
