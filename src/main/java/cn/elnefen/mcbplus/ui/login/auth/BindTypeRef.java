/*
 * Subclassing fastjson's TypeReference captures the full type BaseBean<LoadinBean> for
 * JSON.parseObject; owner keeps the creating callback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoadinBean;

import com.alibaba.fastjson.TypeReference;

class BindTypeRef extends TypeReference<BaseBean<LoadinBean>> {

    final BindResponseCallback owner;

    BindTypeRef(BindResponseCallback callback) {
        this.owner = callback;
    }

}
