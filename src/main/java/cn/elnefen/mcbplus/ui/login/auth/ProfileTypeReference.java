/*
 * Typed reference that keeps BaseBean<UserInfoMsgBean> available at runtime for fastjson; it only
 * holds the listener that created it.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class ProfileTypeReference extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final ProfileResponseListener listener;

    ProfileTypeReference(ProfileResponseListener listener) {
        this.listener = listener;
    }
}
