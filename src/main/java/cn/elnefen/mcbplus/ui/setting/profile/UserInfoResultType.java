/*
 * Captures BaseBean<UserInfoMsgBean> as a full generic type so RefreshCallback can parse the
 * refetched profile before caching it.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class UserInfoResultType extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final RefreshCallback callback;

    UserInfoResultType(RefreshCallback callback) {
        this.callback = callback;
    }
}
