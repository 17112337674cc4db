// Stand-in for UMeng social SDK (com.umeng.socialize.weixin.controller.UMWXHandler): WeChat sign-on handler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    /**
     * The context and appSecret are ignored here, unlike UMeng's handler, which uses them to sign
     * in with WeChat.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
        super(appId);
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.WEIXIN;
    }

    @Override
    public int getRequestCode() {
        return 10086;
    }
}
