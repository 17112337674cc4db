/*
 * Captures BaseBean<EditMymsgBean> as a full generic type so fastjson can parse the text update
 * reply for ProfileUpdateCallback.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.EditMymsgBean;

import com.alibaba.fastjson.TypeReference;

class ProfileUpdateResultType extends TypeReference<BaseBean<EditMymsgBean>> {
    final ProfileUpdateCallback callback;

    ProfileUpdateResultType(ProfileUpdateCallback callback) {
        this.callback = callback;
    }
}
