/*
 * Subclassing fastjson's TypeReference captures BaseBean<LoginBean> for JSON.parseObject; owner
 * keeps the creating LoginResponseCallback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoginBean;

import com.alibaba.fastjson.TypeReference;

class LoginTypeRef extends TypeReference<BaseBean<LoginBean>> {

    final LoginResponseCallback owner;

    LoginTypeRef(LoginResponseCallback callback) {
        this.owner = callback;
    }
}
