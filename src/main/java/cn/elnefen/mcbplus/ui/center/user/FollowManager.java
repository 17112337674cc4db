/*
 * Sends follow and unfollow requests for a user id and routes each result to the caller's
 * callback. follow and unfollow store their callback in a field before requesting.
 * FollowOpCallback or UnfollowOpCallback read that field back from this manager when the reply
 * arrives. Each field holds only the latest callback, so a second follow before the first reply
 * sends both replies to the second caller. The manager's own request callbacks are empty; the
 * per-request callback objects do the work.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowManager extends BaseRequestManager {

    private static FollowManager instance;

    FollowCallback followCallback;

    public interface FollowCallback {
        public void onSuccess(String message);
        public void onFailure(String message);
    }

    public interface UnfollowCallback {
        public void onSuccess(String message);
        public void onFailure(String message);
    }

    UnfollowCallback unfollowCallback;

    List<Follow_UserInfo> followers = new ArrayList<Follow_UserInfo>();

    private FollowManager() {}

    public static FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    /**
     * True only for a non-empty string that parses to zero, such as "0" or "-0". Null and "" give
     * false, and non-numeric text makes parseInt throw NumberFormatException.
     */
    public boolean isZero(String number) {
        return number != null && !number.equals("") && Math.abs(Integer.parseInt(number))==0;
    }

    public boolean isEmpty(String input) {
        return input.equals("");
    }

    public void follow(int fuid, FollowCallback callback) {
        this.followCallback = callback;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("fuid", fuid);
        // The formhash saved in preferences goes with the add request.
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("fuid", fuid);
        params.put("op", "add");

        request(HttpHelper.Method.get, "api/mobile/index.php?module=followop&nbp=1", params, new FollowOpCallback(this));
    }
    public void unfollow(int fuid, UnfollowCallback callback) {
        this.unfollowCallback = callback;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("fuid", fuid);
        params.put("op", "del");

        request(HttpHelper.Method.get, "api/mobile/index.php?module=followop&nbp=1", params, new UnfollowOpCallback(this));
    }

    @Override
    public void onStart(RequestTask t) {

    }

    @Override
    public void onSuccess(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask t) {

    }

    /**
     * Only the static reference is dropped; the next getInstance builds a new manager with no
     * stored callbacks.
     */
    public void clearInstance() {
        instance = null;
    }
}
