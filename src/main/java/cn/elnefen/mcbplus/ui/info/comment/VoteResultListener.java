/*
 * Handles the response to a poll vote request. On success it parses the JSON body with fastjson
 * into a VoteSuccessBean, and only when the message value is "success" does it raise the user's
 * activity count and pass the result to showVoteSuccess on the view of the PollSubmitPresenter
 * held in v.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.VoteSuccessBean;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class VoteResultListener implements RequestCallback {

	final PollSubmitPresenter v;

	VoteResultListener(PollSubmitPresenter result) {
		v = result;
	}

	@Override
	public void onStart(RequestTask task) {

	}

	@Override
	public void onSuccess(RequestTask task) {
		Logger.logError("onsucce" + task.getResponse().getJson().toString());

		VoteSuccessBean submitResult = JSON.parseObject(task.getResponse().getJson().toString(), VoteSuccessBean.class);
		// A null parse result or any other message value leaves the stats and the view unchanged;
		// the count is raised before the view is updated.
		if (submitResult != null && submitResult.getMessage().getMessageval().equals("success")) {

			UserStatsManager.getInstance().incrementActivityCount();
			v.view.showVoteSuccess(submitResult);
		}
	}

	@Override
	public void onFailure(RequestTask task) {

		// A failure is only logged as a failed submission; the view is not told.
		Logger.logError("日志数据提交失败....");
	}

	@Override
	public void onFinish2(RequestTask task) {

	}
}
