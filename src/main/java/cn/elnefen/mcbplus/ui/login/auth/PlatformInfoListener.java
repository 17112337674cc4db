/*
 * Turns the platform's user-info reply into the six values the server login needs. It combines the
 * info map from getPlatformInfo with the authorization bundle kept from OauthListener, since some
 * fields exist only in one of them, and forwards them in a fixed order to the next step. A non-200
 * status or a missing map ends the chain with an error on the login callback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import android.os.Bundle;

import cn.elnefen.mcbplus.util.Logger;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class PlatformInfoListener implements SocializeListeners.UMDataListener {
    final PlatformInfoTask task;
    final Bundle bundle;

    PlatformInfoListener(PlatformInfoTask task,
            Bundle bundle) {
        this.task = task;
        this.bundle = bundle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();

            for (String key : keys) {
                // 令牌不写入日志
                sb.append(key + "=" + ("access_token".equals(key) ? "***" : info.get(key).toString()) + "\r\n");
            }

            Logger.logError(sb.toString());

            // Because of these empty defaults, a platform other than Sina, Weixin or QQ still
            // reaches forward, with all six values empty.
            String openid = "";
            String token_expires = "";
            String type = "";
            String nickname = "";
            String avatar = "";
            String access_token = "";

            // Sources differ per platform: expires_in always comes from the bundle, the token
            // comes from info for Sina but from the bundle for Weixin and QQ, and QQ also takes
            // openid from the bundle.
            if (task.media.equals(SHARE_MEDIA.SINA)) {
                // 新浪微博
                openid = info.get("uid").toString();
                type = "wb";
                nickname = info.get("screen_name").toString();
                avatar = info.get("profile_image_url").toString();
                token_expires = bundle.getString("expires_in");
                access_token = info.get("access_token").toString();

            } else if (task.media.equals(SHARE_MEDIA.WEIXIN)) {
                // 微信
                openid = info.get("openid").toString();
                type = "wx";
                nickname = info.get("nickname").toString();
                avatar = info.get("headimgurl").toString();
                token_expires = bundle.getString("expires_in");
                access_token = bundle.getString("access_token");

            } else if (task.media.equals(SHARE_MEDIA.QQ)) {
                // QQ
                openid = bundle.get("openid").toString();
                type = "qq";
                nickname = info.get("screen_name").toString();
                avatar = info.get("profile_image_url").toString();
                token_expires = bundle.getString("expires_in");
                access_token = bundle.getString("access_token");
            }

            // The token is left out of this log line.
            Logger.logError("获取三方信息" + openid
                    + "\n" + token_expires + "\n" + type + "\n"
                    + nickname + "\n" + avatar + "\n");

            // The order here is openid, type, nickname, avatar, token, expiry; ConnectLoginTask
            // reads its arguments by these positions.
            task.forward(openid, type, nickname, avatar, access_token, token_expires);
        } else {
            Logger.logError("获取第三方用户信息错误");

            task.controller.getLoginCallback().showError("获取第三方用户信息错误");
        }
    }
}
