/*
 * Turns the top author list response into calls on the attached screen, reading the presenter's
 * isMpRefresh flag when the response arrives. A success message with a list goes to showMpList. A
 * success message without a list, or any other message, shows the server's message text. An
 * unparsable body or a failed request shows a fixed error text, and no call is made when no view
 * is attached.
 */
package cn.elnefen.mcbplus.ui.category.list;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.MpBean;
import cn.elnefen.mcbplus.bean.MpBean.VariablesEntity.MplistEntity;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.util.List;

class MpListCallback implements RequestCallback {
	final CategoryPresenter presenter;

	MpListCallback(CategoryPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onStart(RequestTask request) {
	}

	@Override
	public void onSuccess(RequestTask request) {
		// getMessage() must be non-null once parsing succeeds, since it is read right after.
		MpBean result = JSON.parseObject(request.getResponse().getBody().toString(), new MpTypeToken(this));
		if (null != result) {
			Logger.logError("a =====================================");
			String messageStr = result.getMessage().getMessagestr();
			if (result.getMessage().getMessageval().equals("success")) {
				List<MplistEntity> mpBeans = result.getVariables().getMplist();
				Logger.logError("b =====================================");

				if (mpBeans != null) {
					Logger.logError("c =====================================");
					if (presenter.getAttachedView() != null) {
						Logger.logError("d =====================================");

						presenter.getAttachedView().showMpList(mpBeans, presenter.isMpRefresh);
					}
				} else {
					// Here the message says success but no list came back, so the server's message
					// text is shown instead of a list.
					if (presenter.getAttachedView() != null) {
						presenter.getAttachedView().showError(messageStr);
					}
				}
			} else {
				if (presenter.getAttachedView() != null) {
					presenter.getAttachedView().showError(messageStr);
				}
			}
		} else {
			if (presenter.getAttachedView() != null) {
				presenter.getAttachedView().showError("返回数据错误");
			}
		}
	}

	@Override
	public void onFailure(RequestTask request) {
		if (presenter.getAttachedView() != null) {
			presenter.getAttachedView().showError("返回数据错误");
		}
	}

	@Override
	public void onFinish2(RequestTask request) {
	}
}
