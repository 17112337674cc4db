/*
 * Captures BaseBean<UserInfoMsgBean> for fastjson, so ProfileCallback can parse another user's
 * profile reply into that generic type.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class ProfileTypeRef extends TypeReference<BaseBean<UserInfoMsgBean>>{
        final ProfileCallback callback;
        ProfileTypeRef(ProfileCallback callback) {
            super();
            this.callback = callback;
        }
    }
