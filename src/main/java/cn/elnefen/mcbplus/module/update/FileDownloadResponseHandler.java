/*
 * Maps the async HTTP client's file-download callbacks onto the handler codes the worker uses:
 * failure posts 3, each progress callback posts 1 with a percentage, and success posts 0 and marks
 * the service finished.
 */
package cn.elnefen.mcbplus.module.update;

import android.os.Message;

import cn.elnefen.mcbplus.util.Logger;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

class FileDownloadResponseHandler extends FileAsyncHttpResponseHandler {

	final DownloadService service;

	FileDownloadResponseHandler(DownloadService service, File targetFile) {
		super(targetFile);
		this.service=service;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
						  File arg3) {
		service.handler.sendEmptyMessage(3);
	}

	@Override
	public void onProgress(long current,
						   long total) {
		super.onProgress(current, total);
		Logger.logError("下载 Progress>>>>>" + current + " / " + total);
		Message msg = service.handler.obtainMessage();
		msg.what = 1;
		// For 250 of 1000 bytes this gives 25; unlike downloadFile, every callback is posted, not
		// only 10% steps.
		msg.arg1 = (int) (current * 1.0 / total * 100);
		service.handler.sendMessage(msg);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
						  File file) {
		Logger.logError(file.toString() + "下载完成");

		service.handler.sendEmptyMessage(0);

		service.downloadFinished =true;
	}

}
