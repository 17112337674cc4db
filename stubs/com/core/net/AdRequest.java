// Stand-in for the ad service core (com.core.net.AdRequest): fetches an ad from the ad server and
// hands it, laid out for the banner's size, to the receiver on the main thread.
// The server answers {"ad": {"adid", "picurl" (image), "adurl" (link), and optionally "type",
// "name", "duration", "lifetime", "clickurl"}}; anything else, or a failure, gives null.
package com.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.core.common.CommonUtils;
import com.core.model.Ad;
import com.core.model.Creative;
import com.core.model.Solution;
import com.core.util.FileManager;
import com.sdk.load.AdReceiver;
import com.sdk.load.RequestTask;
import com.sdk.model.AdBox;
import com.sdk.model.AdElement;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AdRequest extends RequestTask {
    /** Placeholder the SDK's URL starts with while its domain is not known. */
    private static final String NO_DOMAIN = "[DOMAIN]";

    public AdRequest(Context context, String adSpaceId, String url, final AdReceiver receiver) {
        final String target = target(url);
        final Handler main = new Handler(Looper.getMainLooper());
        FileManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject ad;
                try {
                    ad = new JSONObject(new String(CommonUtils.get(target), StandardCharsets.UTF_8)).getJSONObject("ad");
                } catch (Exception e) {
                    ad = null;
                }
                final JSONObject reply = ad;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            receiver.onReceiveAd(reply == null ? null : box(reply));
                        }
                    }
                });
            }
        });
    }

    /** The SDK's URL; while it has no domain, its query goes to ServerConfig.baseUrl. */
    private static String target(String url) {
        if (url.startsWith(NO_DOMAIN) && ServerConfig.baseUrl != null) {
            String query = url.substring(NO_DOMAIN.length());
            return ServerConfig.baseUrl + (ServerConfig.baseUrl.indexOf('?') < 0 ? "?" : "&") + query;
        }
        return url;
    }

    /** One slot with one ad, one element filling it; the design size is the requested one. */
    private AdBox box(JSONObject json) {
        int width = pixelWidth > 0 ? pixelWidth : bannerWidth;
        int height = pixelHeight > 0 ? pixelHeight : bannerDp;
        int designWidth = width;
        int designHeight = height;
        if (mode == 1 && designWidth > designHeight) {
            designWidth = height;
            designHeight = width;
        }
        int adId = json.optInt("adid");
        AdBox box = new AdBox(json.optInt("type", 0), width, height, 0);
        box.lifetime = json.optInt("lifetime", 0);
        box.cacheDays = 7;
        Solution solution = new Solution(adId, json.optInt("type", 0), json.optString("name", "" + adId),
                json.optString("adurl"), json.optString("picurl"), 0);
        Ad ad = new Ad(solution, adId, json.optInt("duration", 5), json.optString("clickurl"), 1, 0, 1, 500,
                designWidth, designHeight);
        ad.jsWidth = designWidth;
        ad.jsHeight = designHeight;
        ad.getElements().add(new AdElement(0, 0, designWidth, designHeight));
        ad.getCreatives().add(new Creative(solution.picUrl));
        solution.getContents().add(ad);
        box.getSolutions().add(solution);
        return box;
    }
}
