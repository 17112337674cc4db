// Stand-in for UMeng social SDK (com.umeng.socialize.bean.SocializeEntity): the share service's record of one share, handed to SnsPostListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;
    private final String shareContent;

    public SocializeEntity(String descriptor, String shareContent) {
        this.descriptor = descriptor;
        this.shareContent = shareContent;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getShareContent() {
        return shareContent;
    }
}
