/*
 * Turns the category list response into calls on the attached screen. A success message with its
 * list goes to showCategories with the presenter's isAppend flag, and any other message shows the
 * server's message text. An unparsable body or a failed request shows a fixed error text. Each
 * call is skipped when no view is attached.
 */
package cn.elnefen.mcbplus.ui.category.list;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CategoryBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

import java.util.List;

class HomeListCallback implements RequestCallback {
	final CategoryPresenter presenter;

	HomeListCallback(CategoryPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onStart(RequestTask request) {
	}

	@Override
	public void onSuccess(RequestTask request) {
		// The message object must be present once parsing succeeds, since getMessage() is read
		// right after.
		BaseBean<Variables<CategoryBean>> result = JSON.parseObject(request.getResponse().getBody().toString(), new CategoryTypeToken(this));
		Logger.logError(String.valueOf(result));
		if (null != result) {
			String messageStr = result.getMessage().getMessagestr();
			if (result.getMessage().getMessageval().equals("success")) {
				List<CategoryBean> beans = result.getVariables().getList();
				if (beans != null) {
					if (presenter.getAttachedView() != null) {
						presenter.getAttachedView().showCategories(beans, presenter.isAppend);
					}
				} else {
					// A missing list is still passed on as null, so showCategories must accept
					// null.
					if (presenter.getAttachedView() != null) {
						presenter.getAttachedView().showCategories(beans, presenter.isAppend);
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
		// A failed request shows the same fixed text as an unparsable body.
		if (presenter.getAttachedView() != null) {
			presenter.getAttachedView().showError("返回数据错误");
		}

	}

	@Override
	public void onFinish2(RequestTask request) {
	}
}
