// Stand-in for UMeng social SDK (com.umeng.socialize.sso.UMSsoHandler): a platform's single-sign-on handler, registered with the shared config.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    private final String appId;

    protected UMSsoHandler(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public abstract SHARE_MEDIA getTargetPlatform();

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        new SocializeConfig().setSsoHandler(this);
    }

    /** The platform's app hands its answer back through onActivityResult; the stand-in's sign-in answers directly. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
