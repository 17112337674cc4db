/*
 * Collects pending profile edits and a pending avatar, then submits them. setProfileFields and
 * setAvatarFile store request parameters and mark them changed. submit sends whichever is marked,
 * or both when refresh is true. Replies go to ProfileUpdateCallback and AvatarUploadCallback,
 * which on success call fetchProfile. RefreshCallback then caches the fresh user info, and
 * loadCachedUserInfo shows it. Pending state lives on one shared instance until reset clears it,
 * and the view is held weakly.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import android.content.Context;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 修改个人信息逻辑处理
 */
public class ProfilePresenter extends BaseRequestManager{

    private WeakReference<ProfileView> viewRef;

    private static ProfilePresenter instance;

    private boolean avatarChanged = false;
    /**
     * Text-field parameters built by setProfileFields. The map is replaced as a whole on each call
     * and sent by sendProfileUpdate.
     */
    private HashMap<String, Object> updateParams = new HashMap<>();
    private RequestParams avatarParams = new RequestParams();//上传头像的请求参数

    private boolean profileChanged = false;//个人资料是否已经改变
    private RequestHandle profileRequest = null;//用于上传用户头像的任务,取消时使用
    private RequestHandle avatarRequest = null; //用于上传修改个人资料的任务,取消任务时使用

    /**
     * Lazily created shared instance, so pending edits and request handles persist across callers
     * until reset.
     */
    public static ProfilePresenter getInstance() {
        if (instance == null) {
            instance = new ProfilePresenter();
        }
        return instance;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {

    }

    public interface ProfileView {
        void dismissLoading();

        void showNotice(String msg);

        void showError(String msg);

        void showInfo(String msg);

        void showProgress(int progress, int total);

        void showSuccess(String msg);

        void showFailure(String msg);

        void showUserInfo(BaseBean<UserInfoMsgBean> userInfos);

    }

    /**
     * Discards pending text edits and both change flags. avatarParams and the request handles are
     * left as they are.
     */
    public void reset(){
        updateParams.clear();
        profileChanged = false;
        avatarChanged = false;
    }


    /**
     * 取消个人资料和上传头像
     */
    public void cancelRequests(){
        // Each handle is cancelled with interruption allowed and then dropped, so a second call
        // does nothing.
        if(profileRequest != null){
            profileRequest.cancel(true);
            Logger.logError("00000000");
            profileRequest = null;
        }
        if(avatarRequest != null){
            avatarRequest.cancel(true);
            Logger.logError("11111111");
            avatarRequest = null;
        }
    }

    /**
     * 设置文本字段资料
     */
    public void setProfileFields(String email, String residence, String birthday, String series, String signature) {
        // Unlike EditProfilePresenter, this only stores the parameters; nothing is sent until
        // submit or sendProfileUpdate runs.
        HashMap<String, Object> params = new HashMap<String, Object>();
        String signatureH = null;
        if (!signature.equals("") && !signature.isEmpty()) {
            signatureH = StringUtils.removeWhitespace(signature);
        }
        email = (email == "" || email.isEmpty()) ? "" : email;
        params.put("emailnew", email);
        //如果签名为空就设置为空，不向服务器发送,若为空signatureH的值为null
        if (signatureH != null) {
            signatureH = (signatureH == "" || signatureH.isEmpty()) ? "" : signatureH;
            params.put("sightml", signatureH);
        }

        // 生日
        if (birthday != null) {
            // A value with only a year sends birthmonth and birthday as empty strings. A null
            // birthday sends none of the three keys.
            String[] birthDate = birthday.split("-");
            String birthYear = birthDate.length > 0 ? birthDate[0] : "";
            String birthMonth = birthDate.length > 1 ? birthDate[1] : "";
            String birthDay = birthDate.length > 2 ? birthDate[2] : "";
            params.put("birthyear", birthYear);
            params.put("birthmonth", birthMonth);
            params.put("birthday", birthDay);
        }

        //地区
        if (residence != null) {
            // Space-separated province, city and community. Trailing parts that are missing become
            // empty strings, and residedist is put as null.
            String[] areas = residence.split(" ");
            String province = areas.length > 0 ? areas[0] : "";
            String city = areas.length > 1 ? areas[1] : "";
            String county = areas.length > 2 ? areas[2] : "";
            params.put("resideprovince", province);
            params.put("residecity", city);
            params.put("residecommunity", county);
            params.put("residedist", null);
        }

        //系列,若为空 series = ""
        series = series.isEmpty() ? "" : series;
        params.put("series", series);
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("profilesubmit", "yes");

        // Marks the text edits as pending; submit checks this flag.
        profileChanged = true;
        updateParams = params;
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(){
        // Sends the stored avatarParams as an upload. The handle is kept in profileRequest so
        // cancelRequests can stop it.
        profileRequest = upload("api/mobile/index.php?module=updateprofile&nbp=1",avatarParams,new AvatarUploadCallback(this));
    }

    /**
     * 发送个人资料
     *
     * @param refresh 上传个人文本资料结束后是否需要再次上传头像
     */
    public void sendProfileUpdate(boolean refresh){
        // The refresh flag travels to ProfileUpdateCallback. When it is true, a successful text
        // update is followed by an avatar upload instead of a profile refetch.
        avatarRequest = request(HttpHelper.Method.post,"api/mobile/index.php?module=updateprofile&nbp=1",updateParams,new ProfileUpdateCallback(this,refresh));
    }


    /**
     * 提交
     *
     * @param refresh  是否强制提交资料和头像
     */
    public void submit(Context activity, boolean refresh) {
        getView().dismissLoading();
        // With refresh true, both requests start here at once. A successful text update then calls
        // uploadAvatar again through ProfileUpdateCallback.
        if (refresh || profileChanged) {
            sendProfileUpdate(refresh);
        }
        if (refresh || avatarChanged) {
            uploadAvatar();
        }
    }

    //设置要上传的头像
    public void setAvatarFile(File file) {
        // A new parameter set replaces the previous avatar. If the file cannot be opened, the
        // exception is printed and the set carries only formhash and avatarsubmit, while
        // avatarChanged is still set.
        RequestParams params = new RequestParams();
        try {
            params.put("img_avatar", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("avatarsubmit", "yes");
        avatarChanged = true;
        Logger.logInfo("isImag=" + String.valueOf(avatarChanged));
        avatarParams = params;
    }

    /**
     * 服务器保存之后，重新获取用户信息
     */
    public void fetchProfile() {
        HashMap<String, Object> params = new HashMap<>();
        int apvc = DeviceUtils.getVersionCode(ContextUtils.getAppContext());
        params.put("apvc", apvc);

        // Unlike EditProfilePresenter.fetchProfile, this sends the apvc version code, and
        // RefreshCallback handles the reply.
        request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", params, new RefreshCallback(this));

    }

    public ProfileView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void setView(ProfileView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 获取缓存的用户信息
     */
    public void loadCachedUserInfo() {
        String jsonData = PrefsUtils.getString(MCBApplication.getContext(), "user", "userinfo");
        // Nothing is shown if the view has already been detached or collected.
        ProfileView view = getView();
        if (view == null) {
            return;
        }
        // An empty cache reports a failure instead of parsing.
        if (!jsonData.isEmpty() && jsonData != "") {
            BaseBean<UserInfoMsgBean> userInfos = JSON.parseObject(jsonData, new UserInfoType(this));
            Logger.logError("getData");
            view.showUserInfo(userInfos);
        }else{
            view.showFailure("获取缓存数据失败");
        }
    }

}
