/*
 * Turns a follow-feed reply into a call on the presenter's list listener, passing back the refresh
 * flag the presenter stored when the request was made. A success reply with a list is delivered. A
 * success reply with no list, a null parse or a parse error is reported as failure.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.JSON;

import java.util.List;

class FollowFeedCallback implements RequestCallback {
        final CenterPresenter presenter;
        FollowFeedCallback(final CenterPresenter centerPresenter) {
            presenter = centerPresenter;
        }

        @Override
        public void onStart(RequestTask task) {

        }

        @Override
        public void onSuccess(RequestTask task) {
            try {
                BaseBean<Variables<News>> baseBean = JSON.parseObject(task.getResponse().getJson().toString(), new FollowFeedTypeRef(this));
                // Unlike the favorites and blog handlers, a message value other than success falls
                // through here with no listener call.
                if (baseBean != null) {
                    String messagestr = baseBean.getMessage().getMessagestr();
                    if (baseBean.getMessage().getMessageval().equals("success")) {
                        List<News> newses = baseBean.getVariables().getList();
                        if (newses != null) {
                            if (presenter.getListCallback() != null) {
                                // presenter.refresh is read at this point, so it reflects the
                                // latest loadFollowFeed call, not necessarily the one this reply
                                // answers.
                                presenter.getListCallback().onLoadSuccess(newses, presenter.refresh);
                            }
                        } else {
                            if (presenter.getListCallback() != null) {
                                presenter.getListCallback().onLoadDataFailed(messagestr);
                            }
                        }
                    }
                } else {
                    if (presenter.getListCallback() != null) {
                        presenter.getListCallback().onLoadDataFailed("返回数据错误");
                    }
                }
            } catch (Exception e) {
                if (presenter.getListCallback() != null) {
                    presenter.getListCallback().onLoadDataFailed("解析数据错误");
                }
            }
        }

        @Override
        public void onFailure(RequestTask task) {
        }

        @Override
        public void onFinish2(RequestTask task) {

        }
    }
