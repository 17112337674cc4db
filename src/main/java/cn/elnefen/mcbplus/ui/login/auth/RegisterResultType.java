/*
 * fastjson TypeReference that types registration replies as BaseBean<LoginBean>, holding the
 * RegisterCallback that made it.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoginBean;

import com.alibaba.fastjson.TypeReference;

class RegisterResultType extends TypeReference<BaseBean<LoginBean>> {

    final RegisterCallback callback;

    RegisterResultType(RegisterCallback callback) {

        this.callback = callback;
    }
}
