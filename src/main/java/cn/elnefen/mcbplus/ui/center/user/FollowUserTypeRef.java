/*
 * Gives fastjson the full generic type BaseBean<Variables_Userinfo<Follow_UserInfo>> so
 * FollowingListLoader can parse a page of followed users; the loader is only stored.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.bean.Variables_Userinfo;

import com.alibaba.fastjson.TypeReference;

class FollowUserTypeRef extends TypeReference<BaseBean<Variables_Userinfo<Follow_UserInfo>>> {

    final FollowingListLoader loader;

    FollowUserTypeRef(FollowingListLoader loader) {
        this.loader = loader;
    }
}
