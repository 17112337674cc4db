// Stand-in for UMeng social SDK (com.umeng.socialize.controller.UMSocialService): third-party sign-in and sharing.
// Sign-in plays the platform's account on this device: an id kept per platform in the app's prefs, a fresh token each time;
// it needs the platform's SSO handler registered. Sharing offers the platforms in a dialog and reports the result.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {
    private static final int ST_CODE_SUCCESSED = 200;
    private static final int ST_CODE_ERROR = 40000;

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, Bundle> authorized = new EnumMap<SHARE_MEDIA, Bundle>(SHARE_MEDIA.class);
    private String shareContent;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        if (config.getSsoHandler(platform) == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new SocializeException(platform.name() + " is not configured"), platform);
                }
            });
            return;
        }
        // Unlike UMeng, no platform authorization runs: the ids are this device's stored id, the
        // token is random, the expiry is fixed, and onCancel never comes.
        final Bundle value = new Bundle();
        String id = accountId(context, platform);
        value.putString("uid", id);
        value.putString("openid", id);
        value.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        value.putString("expires_in", "7776000");
        synchronized (authorized) {
            authorized.put(platform, value);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Bundle value;
        synchronized (authorized) {
            value = authorized.get(platform);
        }
        final Map<String, Object> info;
        if (value == null) {
            info = null;
        } else {
            info = new HashMap<String, Object>();
            String id = value.getString("uid");
            // Unlike UMeng, which fetches the profile from the platform, this one is made up: the
            // name is the platform name, an underscore and the id's first six characters, and the
            // avatar URLs are empty.
            String name = platform.name() + "_" + id.substring(0, 6);
            if (platform == SHARE_MEDIA.WEIXIN) {
                info.put("openid", id);
                info.put("nickname", name);
                info.put("headimgurl", "");
            } else {
                if (platform == SHARE_MEDIA.SINA) {
                    info.put("uid", id);
                    info.put("access_token", value.getString("access_token"));
                }
                info.put("screen_name", name);
                info.put("profile_image_url", "");
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(info == null ? ST_CODE_ERROR : ST_CODE_SUCCESSED, info);
            }
        });
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** Lets the user pick a platform, then reports the share's result to the listener. */
    public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
        final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postShare(platforms[which], listener);
            }
        }).show();
    }

    private void postShare(final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        final String content = shareContent;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike UMeng, nothing is sent to any platform; the result is 200 whenever share
                // content is set and 40000 when it is null or empty.
                int code = content == null || content.length() == 0 ? ST_CODE_ERROR : ST_CODE_SUCCESSED;
                listener.onComplete(platform, code, new SocializeEntity(descriptor, content));
            }
        });
    }

    /** The device's account on the platform: made on first sign-in, then kept. */
    private static String accountId(Context context, SHARE_MEDIA platform) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("umeng_socialize_accounts", Context.MODE_PRIVATE);
        String id = prefs.getString(platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), id).apply();
        }
        return id;
    }
}
