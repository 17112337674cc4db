/*
 * Callback for download progress, passed as an untyped value.
 */
package cn.elnefen.mcbplus.module.update;

public interface DownloadListener {
	public void onProgress(Object progress);
}
