/*
 * Gives fastjson the full generic type BaseBean<Variables_Follow> for parsing follow replies; the
 * callback is only stored.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Follow;

import com.alibaba.fastjson.TypeReference;

class FollowOpTypeRef extends TypeReference<BaseBean<Variables_Follow>> {

    final FollowOpCallback callback;

    FollowOpTypeRef(FollowOpCallback callback) {
        this.callback = callback;
    }
}
