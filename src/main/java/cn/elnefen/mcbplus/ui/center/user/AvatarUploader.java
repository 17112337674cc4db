/*
 * Sends a new avatar image as a multipart profile-update form, then re-fetches the profile so the
 * cached user info can be replaced. uploadAvatar hands the reply to AvatarUploadCallback, which
 * calls refreshProfile on success. The refresh reply goes to BackgroundCallback, which writes the
 * cache and tells the registered listener. The listener is set with setCallback before uploading
 * and is held through a weak reference.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AvatarUploader extends BaseRequestManager {

    private static AvatarUploader instance;
    private WeakReference<UploadResultCallback> callback;

    /**
     * Lazily creates one shared uploader on the first call and returns the same object on later
     * calls.
     */
    public static AvatarUploader getInstance() {
        if (instance == null) {
            instance = new AvatarUploader();
        }
        return instance;
    }

    public void uploadAvatar(File file) {
        RequestParams params = new RequestParams();
        try {
            params.put("field6", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("profilesubmit", "yes");

        upload("api/mobile/index.php?module=updateprofile&nbp=1", params, new AvatarUploadCallback(this));
    }

    public void refreshProfile() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apvc", DeviceUtils.getVersionCode(ContextUtils.getAppContext()));
        request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", params, new BackgroundCallback(this));
    }


    public UploadResultCallback getCallback() {
        // Returns null when no listener was set or the weakly referenced one has been collected.
        return callback != null ? callback.get() : null;
    }

    public void setCallback(UploadResultCallback callback) {
        this.callback = new WeakReference<>(callback);
    }


    /**
     * Left empty; the replies to uploadAvatar and refreshProfile are handled by the callback
     * objects passed with each request.
     */
    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }


    public interface UploadResultCallback {
        void onSucc(String str);

        void onFailed(String str);

        void onFinish(String str);
    }

}
