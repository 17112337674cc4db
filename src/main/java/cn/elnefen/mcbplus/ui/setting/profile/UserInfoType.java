/*
 * Captures BaseBean<UserInfoMsgBean> as a full generic type so loadCachedUserInfo can parse the
 * cached profile string.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class UserInfoType extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final ProfilePresenter presenter;

    UserInfoType(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
