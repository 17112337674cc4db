/*
 * Reports how a social share post ended for a ContentBaseActivity. onStart does nothing.
 * onComplete shows a two-second toast with one text for status code 200 and another for any other
 * code. Platform and entity are not read, so the message is the same for every platform.
 */
package cn.elnefen.mcbplus.ui;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import cn.elnefen.mcbplus.MCBApplication;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final ContentBaseActivity activity;

    ShareResultListener(ContentBaseActivity jDetailContentBaseActivity) {
        activity = jDetailContentBaseActivity;
    }

    public void onStart() {
    }

    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if (stCode == 200) {
            // Appending to an empty string leaves the escaped text as it is.
            MCBApplication.showToast((new StringBuilder()).append("").append("\u5206\u4eab\u6210\u529f").toString(), 2000);
        } else {
            MCBApplication.showToast((new StringBuilder()).append("").append("\u5206\u4eab\u5931\u8d25").toString(), 2000);
        }
    }
}
