package cn.elnefen.mcbplus.ui;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;

/**
 * Downloads one splash medium into a part file and moves it to its cache path once complete.
 */
class SplashMediaDownloadHandler extends FileAsyncHttpResponseHandler {
    final File target;

    SplashMediaDownloadHandler(File partFile, File target) {
        super(partFile);
        this.target = target;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        // The cached file appears at target only once the whole body has arrived.
        file.renameTo(target);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        // A failed download leaves no part file behind.
        file.delete();
    }
}
