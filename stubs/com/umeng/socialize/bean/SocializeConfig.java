// Stand-in for UMeng social SDK (com.umeng.socialize.bean.SocializeConfig): the registered SSO handlers, one per platform, shared by all services.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumMap;
import java.util.Map;

public class SocializeConfig {
    private static final Map<SHARE_MEDIA, UMSsoHandler> HANDLERS = new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);

    public void setSsoHandler(UMSsoHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.put(handler.getTargetPlatform(), handler);
        }
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        synchronized (HANDLERS) {
            for (UMSsoHandler handler : HANDLERS.values()) {
                if (handler.getRequestCode() == requestCode) {
                    return handler;
                }
            }
        }
        return null;
    }

    public UMSsoHandler getSsoHandler(SHARE_MEDIA platform) {
        synchronized (HANDLERS) {
            return HANDLERS.get(platform);
        }
    }
}
