/*
 * One link in a HandlerChain. When handled, it requests the profile module through
 * UserStatsManager, sending the app's version code as apvc, and hands the reply to a
 * UserInfoCallback built around this link.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.HandlerChain;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest extends HandlerChain.Link {

    final UserStatsManager statsManager;

    ProfileRequest(UserStatsManager statsManager) {
        this.statsManager = statsManager;
    }

    @Override
    protected void handle(Object... params) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));

        statsManager.request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", paramsMap,
                new UserInfoCallback(ProfileRequest.this));
    }
}
