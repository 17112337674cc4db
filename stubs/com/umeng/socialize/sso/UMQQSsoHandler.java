// Stand-in for UMeng social SDK (com.umeng.socialize.sso.UMQQSsoHandler): QQ sign-on handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {
    /**
     * The activity and appKey are dropped here; UMeng's handler signs in to QQ from that activity.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(appId);
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.QQ;
    }

    @Override
    public int getRequestCode() {
        return 5658;
    }
}
