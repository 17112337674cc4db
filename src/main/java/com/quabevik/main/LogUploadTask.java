/*
 * Sends ad log text to the log server in the background. With tp 1 the text comes from the stored
 * serverlog entry, which is deleted after the server answers with OK; otherwise the first
 * parameter is sent and nothing is stored or removed.
 */
package com.quabevik.main;

import android.os.AsyncTask;

// 日志上传线程
final class LogUploadTask extends AsyncTask {

	private AdBanner owner;
	public LogUploadTask(AdBanner adbanner, int v) {
		this.owner = adbanner;
		this.tp = v;
	}

	private int tp = 0;

	private String uploadLog(String... params) {
		String s = "";
		try {
			String content = this.tp == 1 ? com.core.util.StorageManager.getInstance().read("serverlog", "log") : params[0];
			content = content.trim();
			String msg = "doInBackground content:" + content;
			// Text that is empty after trimming sends nothing and yields "".
			if (content != null && content.length() > 0) {
				// The URL is the owner's logServerUrl followed by the encoded device info; each
				// upload also raises the shared statClickCount.
				s = owner.adBox.logServerUrl + com.core.common.CommonUtils.encode(com.core.common.CommonUtils.getDeviceInfo(owner.context));
				AdBanner.statClickCount++;
				s = com.core.common.CommonUtils.post(s, content);
			} else {
				s = "";
			}
		} catch (Exception e) {

		}

		return s;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return uploadLog((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		try {
			// The reply only has to contain OK somewhere; a null result throws here and is
			// dropped.
			if (s.contains("OK")) {
				if (1 == this.tp && com.core.util.StorageManager.getInstance() != null) {
					com.core.util.StorageManager.getInstance().remove("serverlog", "log");
				}
			}
		} catch (Exception e) {
		}
	}

}
