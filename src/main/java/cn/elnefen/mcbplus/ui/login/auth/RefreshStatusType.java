/*
 * fastjson TypeReference that types status-refresh replies as BaseBean<RefreshBean>, holding its
 * creating callback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;

import com.alibaba.fastjson.TypeReference;

class RefreshStatusType extends TypeReference<BaseBean<RefreshBean>> {

    final RefreshStatusCallback callback;

    RefreshStatusType(RefreshStatusCallback callback) {

        this.callback = callback;
    }
}
