/*
 * Handles the reply to the status refresh request: a success status shows a success message on the
 * login listener, any other status shows the server's message, and once the request finishes the
 * controller's triggerLoading runs.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;
import cn.elnefen.mcbplus.util.Logger;

import com.alibaba.fastjson.JSON;

class RefreshResponseListener implements RequestCallback{
    final RefreshStatusTask2 task;

    RefreshResponseListener(RefreshStatusTask2 task) {
        this.task = task;
    }

    @Override
    public void onStart(RequestTask requestTask) {
    }

    @Override
    public void onSuccess(RequestTask requestTask) {
        // The raw JSON is logged before parsing, so it appears even when parsing fails.
        Logger.logError(requestTask.getResponse()
                .getJson().toString());
        // Parse errors and exceptions thrown by the listener calls are caught here and only
        // logged, so the user sees no message for them.
        try {
            BaseBean<RefreshBean> bean = JSON.parseObject(requestTask.getResponse()
                            .getJson().toString(),
                    new RefreshTypeReference(this));

            if (bean != null && bean.getMessage() != null) {
                String errorMsg = bean.getMessage().getMessagestr();
                if (bean.getMessage().getMessageval().equals("success")) {
                    Logger.logError("刷新成功");
                    if (task.controller.getLoginListener() != null){
                        task.controller.getLoginListener()
                                .showSuccess("登录成功");
                    }
                } else {
                    if (task.controller.getLoginListener() != null){
                        task.controller.getLoginListener()
                                .showError(errorMsg);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage() + e.getCause());
        }

    }

    @Override
    public void onFailure(RequestTask requestTask) {

    }

    @Override
    public void onFinish2(RequestTask requestTask) {
        // This is called from onFinish2 rather than from the success path, so it does not depend
        // on how the reply parsed.
        task.controller.triggerLoading();
    }
}
