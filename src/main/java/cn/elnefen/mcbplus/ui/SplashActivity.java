/*
 * Shows a yes/no dialog on create asking whether to play the start video; its buttons and its
 * cancel go to listener objects that hold this activity. requestSplashData fetches the splash JSON
 * as a SplashNetData through HttpHelper and hands the result to SplashDataListener.
 * startDownloadService caches the image, and the video only when asked to. enterApp posts
 * SplashVideoTask on a main-thread Handler after a delay.
 */
package cn.elnefen.mcbplus.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;

import java.io.File;

import cn.elnefen.mcbplus.bean.SplashDataResultBean;
import cn.elnefen.mcbplus.bean.SplashNetData;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.http.lib.JsonRequest;
import cn.elnefen.mcbplus.util.StorageUtils;

/**
 * The launcher: asks whether to play the start video, fetches the splash data, caches its image
 * (and video) and then opens SplashActivityVideo.
 */
public class SplashActivity extends Activity {

    /**
     * A relative path, passed unchanged to HttpHelper.excute.
     */
    static final String SPLASH_URL = "api/mobile/index.php?module=splash&nbp=1";

    boolean isShowVideo;
    /**
     * Bound to the main looper, so the task posted by enterApp runs on the UI thread whatever
     * thread calls enterApp.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable skipRunnable = new SplashDelayRunnable(this);
    String imagePath;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("是否播放开机视频？")
                .setPositiveButton("是", new SplashConfirmListener(this))
                .setNegativeButton("否", new SplashDenyListener(this))
                .setOnCancelListener(new SplashCancelListener(this))
                .show();
    }

    void requestSplashData() {
        HttpHelper.getInstance().excute(this, HttpHelper.Method.get, SPLASH_URL, null,
                new JsonRequest<SplashNetData>(SplashNetData.class, new SplashDataListener(this)));
    }

    /**
     * Opens SplashActivityVideo after delayMs.
     */
    void enterApp(long delayMs) {
        // Each call posts another task, and nothing here removes an earlier one.
        handler.postDelayed(new SplashVideoTask(this), delayMs);
    }

    /**
     * Caches the image, and the video when it is to be shown, unless already cached.
     */
    void startDownloadService(boolean showVideo, SplashDataResultBean bean) {
        download(bean.getImageUrl(), bean.getImagePath());
        if (showVideo) {
            download(bean.getVideoUrl(), bean.getVideoPath());
        }
    }

    private void download(String url, String path) {
        // Skips a missing or empty URL, and any path that already has a file, so a cached file is
        // never downloaded again here.
        if (url == null || url.isEmpty() || StorageUtils.fileExists(path)) {
            return;
        }
        AsyncHttpClient client = HttpHelper.getInstance().getClient();
        // The body is written to path + ".part", for example "/c/splash.jpg.part", and renamed to
        // "/c/splash.jpg" only on success. fileExists therefore never sees a half-written file.
        client.get(url, new SplashMediaDownloadHandler(new File(path + ".part"), new File(path)));
    }
}
