/*
 * Sends user feedback to the server together with the device model, the OS release and the app
 * version. When a user is logged in, it also sends the username and uid taken from the cached
 * profile JSON. sendFeedback builds the POST and passes this presenter as its own request
 * callback. Outcomes go to the weakly held FeedbackView, while start and finish notices go through
 * the inherited getCallback().
 */
package cn.elnefen.mcbplus.ui.login.auth;

import android.os.Build;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.ViewRequestManager;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FeedbackPresenter extends ViewRequestManager {
	/**
	 * Held weakly so a closed screen can be collected; getView() then returns null, and each
	 * result handler checks for that first.
	 */
	private WeakReference<FeedbackView> viewRef;

	public interface FeedbackView {
		public void showInfo(String msg);

		public void showError(String msg);
	}

	public FeedbackPresenter() {
	}

	public void sendFeedback(String feedback, String versionStr) {
		// Both start empty, so anonymous feedback still sends the uid and username keys.
		String username = "";
		String uid = "";
		if (MCBApplication.isLoggedIn()) {
			String jsonStr = PrefsUtils.getString(MCBApplication.getContext(), "user",
					"userinfo");
			// Parses only when cached user JSON exists; otherwise uid and username stay empty.
			if (!jsonStr.isEmpty() && jsonStr != "") {
				BaseBean<UserInfoMsgBean> baseBean = JSON.parseObject(jsonStr,
						new TypeReference<BaseBean<UserInfoMsgBean>>() {
						});
				username = baseBean.getVariables()
						.getMember_username();
				uid = baseBean.getVariables()
						.getMember_uid();
			}
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("feedback", feedback);
		// Build.MODEL and Build.VERSION.RELEASE describe the device, next to the app version
		// string passed in by the caller.
		params.put("devicetype", android.os.Build.MODEL);
		params.put("ostype", android.os.Build.VERSION.RELEASE);
		params.put("appversion", versionStr);
		params.put("uid", uid);
		params.put("username", username);
		// formhash is read from preferences at send time.
		params.put("formhash", PrefsUtils.getString("formhash"));
		request(HttpHelper.Method.post, "api/mobile/index.php?module=feedback&nbp=1",
				params, this);
	}

	public FeedbackView getView() {
		return viewRef != null ? viewRef.get() : null;
	}

	public void setView(FeedbackView view) {
		this.viewRef = new WeakReference<FeedbackPresenter.FeedbackView>(view);
	}

	@Override
	public void onStart(RequestTask requestTask) {
		if (getCallback() != null) {
			getCallback().showMessage("正在提交您建议");
		}
	}

	@Override
	public void onSuccess(RequestTask requestTask) {
		if (getView() != null) {
			getView().showInfo("提交成功");
		} else if (getView() != null) {
			getView().showError("提交不成功请重试");
		}
	}

	@Override
	public void onFailure(RequestTask requestTask) {
		if (getView() != null) {
			getView().showError("提交不成功请重试");
		}
	}

	@Override
	public void onFinish2(RequestTask requestTask) {
		if (getCallback() != null) {
			getCallback().showLoading();
		}
	}
}
