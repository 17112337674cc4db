/*
 * Captures BaseBean<UserInfoMsgBean> as a full generic type so fastjson can build the fetched
 * profile reply for FetchProfileCallback.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class FetchUserInfoResultType extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final FetchProfileCallback callback;

    FetchUserInfoResultType(FetchProfileCallback callback) {
        this.callback = callback;
    }
}
