/*
 * Runs the bound service's startDownload on its own thread, off the caller's thread.
 */
package cn.elnefen.mcbplus.module.update;

class DownloadStartThread extends Thread {

	final DownloadService.DownloadBinder binder;

	DownloadStartThread(DownloadService.DownloadBinder binder) {
		this.binder=binder;
	}

	@Override
	public void run() {
		binder.getService().startDownload();
	}
}
