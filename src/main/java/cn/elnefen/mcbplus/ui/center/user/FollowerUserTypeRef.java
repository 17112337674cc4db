/*
 * Gives fastjson the full generic type BaseBean<Variables_Userinfo<Follow_UserInfo>> so
 * FollowerListLoader can parse a page of followers; the loader is only stored.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.bean.Variables_Userinfo;

import com.alibaba.fastjson.TypeReference;

class FollowerUserTypeRef extends TypeReference<BaseBean<Variables_Userinfo<Follow_UserInfo>>> {

    final FollowerListLoader loader;

    FollowerUserTypeRef(FollowerListLoader loader) {
        this.loader = loader;
    }
}
