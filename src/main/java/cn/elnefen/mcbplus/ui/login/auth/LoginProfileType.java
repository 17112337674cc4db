/*
 * fastjson TypeReference that types profile replies as BaseBean<UserInfoMsgBean>, holding its
 * creating callback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class LoginProfileType extends TypeReference<BaseBean<UserInfoMsgBean>> {

    final LoginProfileCallback callback;

    LoginProfileType(LoginProfileCallback callback) {

        this.callback = callback;
    }
}
