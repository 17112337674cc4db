/*
 * Captures BaseBean<UserInfoMsgBean> as a fastjson TypeReference, created with a UserInfoCallback,
 * so a profile reply can be parsed into that generic type.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class UserInfoCallbackTypeRef extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final UserInfoCallback callback;
    UserInfoCallbackTypeRef(UserInfoCallback callback) {
        super();
        this.callback = callback;
    }
}
