/*
 * fastjson TypeReference that types login replies as BaseBean<LoginBean>, holding its
 * LoginManager.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoginBean;

import com.alibaba.fastjson.TypeReference;

class LoginType extends TypeReference<BaseBean<LoginBean>> {

    final LoginManager presenter;

    LoginType(LoginManager presenter) {

        this.presenter = presenter;
    }
}
