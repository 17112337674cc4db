/*
 * Subclassing fastjson's TypeReference captures BaseBean<RefreshBean> for JSON.parseObject; owner
 * keeps the creating StatusRefreshCallback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;

import com.alibaba.fastjson.TypeReference;

class StatusRefreshTypeRef extends TypeReference<BaseBean<RefreshBean>> {

    final StatusRefreshCallback owner;

    StatusRefreshTypeRef(StatusRefreshCallback callback) {
        this.owner = callback;
    }

}
