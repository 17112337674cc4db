/*
 * Subclassing fastjson's TypeReference captures BaseBean<LogoutBean> for JSON.parseObject; owner
 * keeps the creating PasswordMailCallback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LogoutBean;

import com.alibaba.fastjson.TypeReference;

class PasswordMailTypeRef extends TypeReference<BaseBean<LogoutBean>> {
    final PasswordMailCallback owner;

    PasswordMailTypeRef(PasswordMailCallback action) {
        this.owner = action;
    }

}
