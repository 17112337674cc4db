// Stand-in for the ad service core (com.core.common.CommonUtils): HTTP, the device description
// sent with logs, and the banner's switch animations.
package com.core.common;

import android.content.Context;
import android.os.Build;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class CommonUtils {
    private static CommonUtils instance;
    private String deviceInfo;

    public static synchronized CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    /** Forgets the device description. */
    public void release() {
        synchronized (CommonUtils.class) {
            deviceInfo = null;
            if (instance == this) {
                instance = null;
            }
        }
    }

    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** "model;android release;package" of this device and app. */
    public static String getDeviceInfo(Context context) {
        CommonUtils utils = getInstance();
        if (utils.deviceInfo == null) {
            utils.deviceInfo = Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + context.getPackageName();
        }
        return utils.deviceInfo;
    }

    /** POSTs body (UTF-8) to url and returns the reply's body. */
    public static String post(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(read(conn), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /** GETs url; an HTTP error status is an IOException. */
    public static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The animation of a switch: a positive duration brings a view in, a negative one takes it
     * out. Direction 1 slides sideways, 2 up and down, 3 scales about (centerX, centerY); any
     * other fades.
     */
    public static Animation createAnimation(int duration, int direction, int centerX, int centerY) {
        boolean out = duration < 0;
        float from = out ? 0f : 1f;
        float to = out ? -1f : 0f;
        Animation animation;
        switch (direction) {
            case 1:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                break;
            case 2:
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to);
                break;
            case 3:
                animation = new ScaleAnimation(out ? 1f : 0f, out ? 0f : 1f, out ? 1f : 0f, out ? 0f : 1f, centerX, centerY);
                break;
            default:
                animation = new AlphaAnimation(out ? 1f : 0f, out ? 0f : 1f);
                break;
        }
        animation.setDuration(Math.abs(duration));
        return animation;
    }

    private static byte[] read(HttpURLConnection conn) throws IOException {
        if (conn.getResponseCode() >= 400) {
            throw new IOException("HTTP " + conn.getResponseCode() + " from " + conn.getURL());
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }
    }
}
