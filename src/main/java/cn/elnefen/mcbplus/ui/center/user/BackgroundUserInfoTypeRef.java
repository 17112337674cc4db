/*
 * Captures BaseBean<UserInfoMsgBean> as a fastjson TypeReference, so BackgroundCallback can parse
 * the refreshed profile into that generic type before caching it.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class BackgroundUserInfoTypeRef extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final BackgroundCallback callback;
    BackgroundUserInfoTypeRef(BackgroundCallback backgroundCallback) {
        super();
        callback = backgroundCallback;
    }
}
