/*
 * fastjson TypeReference that types third-party login replies as BaseBean<LoadinBean>, holding its
 * creating callback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LoadinBean;

import com.alibaba.fastjson.TypeReference;

class ThirdPartyLoginType extends TypeReference<BaseBean<LoadinBean>> {

    final ThirdPartyLoginCallback callback;

    ThirdPartyLoginType(ThirdPartyLoginCallback callback) {

        this.callback = callback;
    }
}
