/*
 * Handles the post-list reply requested by loadBlogList by parsing the JSON into a BaseBean of
 * Variables of WritingsBean. On success it passes the list to the owner's callback. Otherwise it
 * reports onLoadWritingDataFailed: with the server's messagestr when the message is not success or
 * the list is null, with a fixed data-error text when parsing yields null, and with a
 * network-failure text from onFailure. Each report is skipped when the owner's callback is gone.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.bean.WritingsBean;

import com.alibaba.fastjson.JSON;

import java.util.List;

class WritingsListCallback implements RequestCallback {
    WritingsListCallback(ThreadLoader owner)
    {
        this.owner = owner;
    }

    final ThreadLoader owner;
    @Override
    public void onStart(RequestTask request) {

    }

    @Override
    public void onSuccess(RequestTask request) {
        BaseBean<Variables<WritingsBean>> md = JSON.parseObject(request.getResponse().getJson().toString(),new WritingsListTypeReference(this));

        if (md!=null) {

            String message = md.getMessage().getMessagestr();

            if (md.getMessage().getMessageval().equals("success")) {

                List<WritingsBean> ww = md.getVariables().getList();

                // An empty list still counts as success; only a missing list is a failure.
                if (ww != null) {
                    if (owner.getCallback() != null)
                        owner.getCallback().onLoadWritingDataSuccess(ww);
                } else {
                    if (owner.getCallback() != null)
                        owner.getCallback().onLoadWritingDataFailed(message);
                }
            }
            else
            {
                if(owner.getCallback()!=null)
                    owner.getCallback().onLoadWritingDataFailed(message);
            }
        }
        else
        {
            if(owner.getCallback()!=null)
                owner.getCallback().onLoadWritingDataFailed("返回数据错误");
        }
    }

    @Override
    public void onFailure(RequestTask request) {
        if(owner.getCallback()!=null)
            owner.getCallback().onLoadWritingDataFailed("网络请求失败");
    }

    @Override
    public void onFinish2(RequestTask request) {

    }
}
