/*
 * Handles the reply to a notice delete sent by NoticePresenter. A messageval of
 * "delete_pm_succeed" lowers the shared announcement count and reports success to the owner's
 * view. Any other reply, any parse failure and any network failure report the same error text
 * instead.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.DelNoticeResultBean;

import com.alibaba.fastjson.JSON;

class DeleteNoticeCallback implements RequestCallback {

    final NoticePresenter owner;

    DeleteNoticeCallback(NoticePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        // When the task is null, no count change happens and nothing is reported to the view.
        if (task != null) {
            BaseBean<DelNoticeResultBean> doActionMsgBean = null;
            // A RuntimeException from parsing counts as a null result, so it falls into the
            // failure branch below.
            try {
                doActionMsgBean = JSON.parseObject(task.getResponse().getJson().toString(), new DeleteNoticeTypeReference(this));
            } catch (RuntimeException e) {
                doActionMsgBean = null;
            }
            if (doActionMsgBean != null && doActionMsgBean.getMessage() != null
                    && "delete_pm_succeed".equals(doActionMsgBean.getMessage().getMessageval())) {
                UserStatsManager.getInstance().decrementAnnouncementCount();
                owner.getView().showDeleteResult("删除成功");
            } else {
                owner.getView().showError("删除失败，检查参数或重试");
            }
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        owner.getView().showError("删除失败，检查参数或重试");
    }

    @Override
    public void onFinish2(RequestTask task) {

    }
}
