/*
 * Submits text profile edits (email, signature, birthday, residence, series) as one POST. When the
 * server accepts them, it fetches the profile again through FetchProfileCallback, which caches it
 * and tells the attached view. The presenter is itself the callback for the update request:
 * onSuccess reads the status and onFailure reports a fixed message. The view is held weakly and
 * must be set with setView before results can reach it. Each view call here checks for null.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.EditMymsgBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.ContextUtils;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 修改个人信息逻辑处理
 */
public class EditProfilePresenter extends BaseRequestManager{

    /**
     * Held weakly so the presenter does not keep the screen alive. getView returns null once the
     * view is collected or before setView is called.
     */
    private WeakReference<EditProfileView> viewRef;


    @Override
    public void onStart(RequestTask task) {

    }

    /**
     * A success status fetches the profile, whose callback reports success; any other status
     * shows the server's message.
     */
    @Override
    public void onSuccess(RequestTask task) {

        BaseBean<EditMymsgBean> userProfile = null;

        if (task != null) {

            userProfile = JSON.parseObject(task.getResponse().getJson().toString(), new EditProfileResultType(this));

            if (userProfile != null && userProfile.getMessage() != null) {

                String message = userProfile.getMessage().getMessagestr();
                String status = userProfile.getMessage().getMessageval();

                // The status in messageval decides the branch, and messagestr is only shown on
                // failure. Success does not call showSuccess directly; the follow-up fetch does so
                // once the fresh profile arrives.
                if (status.equals("success")) {
                   Logger.logError("刷新成功");
                   fetchProfile();
                } else {
                   EditProfileView view = getView();
                   if (view != null) {
                       view.showFailure(message);
                   }
                }
            }
        }

        Logger.logError(task.getResponse().getJson().toString());
    }

    @Override
    public void onFailure(RequestTask task) {
        EditProfileView view = getView();
        if (view != null) {
            view.showFailure("更新失败");
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    /**
     * Receives the final outcome. showSuccess comes from FetchProfileCallback after a successful
     * refetch, and showFailure comes from either the update or the fetch.
     */
    public interface EditProfileView{
        void showSuccess(String msg);
        void showFailure(String msg);
    }


    /**
     * 设置文本字段资料并提交
     */
    public void setProfileFields(String email, String residence, String birthday, String series, String signature) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String signatureH = null;
        if(!signature.equals("") && !signature.isEmpty()){
            signatureH = StringUtils.removeWhitespace(signature);
        }

        //如果签名为空就设置为空
        signatureH = (signatureH == null || signatureH.isEmpty()) ? "" : signatureH;
        params.put("sightml",signatureH);
        // A null email is sent as an empty string rather than left out.
        email = (email == null) ? "" : email;
        params.put("emailnew", email);

        // 生日
        if (birthday != null) {
            // Expects year-month-day parts. A value with only a year fills birthyear and sends
            // birthmonth and birthday as empty strings. A null birthday leaves all three keys out.
            String[] birthDate = birthday.split("-");
            String birthYear = birthDate.length > 0 && birthDate[0] != null ? birthDate[0] : "";
            String birthMonth = birthDate.length > 1 && birthDate[1] != null ? birthDate[1] : "";
            String birthDay = birthDate.length > 2 && birthDate[2] != null ? birthDate[2] : "";
            params.put("birthyear", birthYear);
            params.put("birthmonth", birthMonth);
            params.put("birthday", birthDay);
        }

        //地区
        if (residence != null) {
            // Splits on single spaces into province, city and community. For example, a two-word
            // value fills province and city and sends an empty community. residedist is put with a
            // null value.
            String[] areas = residence.split(" ");
            String province = areas.length > 0 && areas[0] != null ? areas[0] : "";
            String city = areas.length > 1 && areas[1] != null ? areas[1] : "";
            String county = areas.length > 2 && areas[2] != null ? areas[2] : "";
            params.put("resideprovince", province);
            params.put("residecity", city);
            params.put("residecommunity", county);
            params.put("residedist", null);
        }

        //系列
        params.put("series", series);
        params.put("formhash", PrefsUtils.getString("formhash"));
        params.put("profilesubmit", "yes");
        // This presenter is the callback, so the reply comes back to its own onSuccess or
        // onFailure.
        request(HttpHelper.Method.post, "api/mobile/index.php?module=updateprofile&nbp=1", params, this);
    }

    public void uploadAvatarFile(String avatarString, String formhash) throws Exception {

        File avatarFile = null;
        avatarFile = new File(avatarString);
        if (avatarFile.exists() && avatarFile.length() > 0) {
            RequestParams params = new RequestParams();
            params.put("img_avatar", avatarFile);
            params.put("formhash", PrefsUtils.getString("formhash"));
            params.put("avatarsubmit", "yes");
            return;
        }
        return;
    }

    public void fetchProfile(){
        HashMap<String, Object> params = new HashMap<>();
        int apvc = DeviceUtils.getVersionCode(ContextUtils.getAppContext());
        params.put("apvc", apvc);


        // The reply goes to FetchProfileCallback, which caches the user info and reports success
        // or failure to this presenter's view.
        request(HttpHelper.Method.get, "api/mobile/index.php?module=profile&nbp=1", null, new FetchProfileCallback(this));
    }

    public EditProfileView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public void setView(EditProfileView view) {
        viewRef = new WeakReference<>(view);
    }


}
