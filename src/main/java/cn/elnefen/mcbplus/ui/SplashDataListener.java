/*
 * Network listener for the SplashActivity splash data request. A successful response is cast to
 * SplashNetData. Only when its message value equals success are the image URL, video URL and
 * result code copied into a SplashDataResultBean. Cache file paths are then derived for both,
 * stored on the activity, and the download service is started with the activity's isShowVideo
 * flag. Other responses and errors only write a log line.
 */
package cn.elnefen.mcbplus.ui;

import cn.elnefen.mcbplus.bean.SplashDataResultBean;
import cn.elnefen.mcbplus.bean.SplashNetData;
import cn.elnefen.mcbplus.http.lib.Listener;
import cn.elnefen.mcbplus.http.lib.NetroidError;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.Md5Util;
import cn.elnefen.mcbplus.util.StorageUtils;

class SplashDataListener extends Listener {
    final SplashActivity activity;

    SplashDataListener(SplashActivity jStartPageActivity) {
        activity = jStartPageActivity;
    }

    public void onSuccess(Object response) {
        // The cast throws if the response is not a SplashNetData.
        handleSplashData((SplashNetData)response);
    }

    public void handleSplashData(SplashNetData result) {
        Logger.logError(String.valueOf(result));
        // The literal comes first in the equals call, so a null message value just fails the
        // check.
        if (result != null && result.getMessage() != null
                && "success".equals(result.getMessage().getMessageval())) {

            SplashDataResultBean resultBean = new SplashDataResultBean();
            // Requires getVariables() and its list to be non-null once the message is success.
            resultBean.setImageUrl(result.getVariables().getList().getImageUrl());
            resultBean.setVideoUrl(result.getVariables().getList().getVideoUrl());
            resultBean.setResultCode(result.getVariables().getList().getResultCode());
            // The file name is the MD5 of cache dir + result code + image URL, plus .jpg. For
            // example, dir "/c/", code 3 and URL "u" hash the string "/c/3u". The same code and
            // URL reuse one file, and a change to either gives a new one.
            activity.imagePath = StorageUtils.getSplashCacheDir() + Md5Util.md5(
                    new StringBuilder().append(StorageUtils.getSplashCacheDir())
                            .append(resultBean.getResultCode())
                            .append(resultBean.getImageUrl())
                            .toString())
                    + ".jpg";

            // Same derivation with the video URL and an .mp4 suffix, so the image and video for
            // one code get separate files.
            activity.videoPath = StorageUtils.getSplashCacheDir() + Md5Util.md5(
                    new StringBuilder().append(StorageUtils.getSplashCacheDir())
                            .append(resultBean.getResultCode())
                            .append(resultBean.getVideoUrl())
                            .toString())
                    + ".mp4";
            resultBean.setImagePath(activity.imagePath);
            resultBean.setVideoPath(activity.videoPath);
            // The paths are on the activity before the service starts, so SplashVideoTask can pass
            // them to the video screen.
            activity.startDownloadService(activity.isShowVideo, resultBean);
        }
    }

    public void onError(NetroidError error) {
        // The base class handles the error first. The activity's paths keep whatever values they
        // already had.
        super.onError(error);
        Logger.logError("获取视频链接失败");
    }
}
