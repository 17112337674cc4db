/*
 * Captures BaseBean<UserInfoMsgBean> for fastjson, so CenterPresenter.loadUserInfo can parse the
 * cached user info JSON.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class UserInfoTypeRef extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final CenterPresenter presenter;
    UserInfoTypeRef(CenterPresenter centerPresenter) {
        super();
        presenter = centerPresenter;
    }
}
