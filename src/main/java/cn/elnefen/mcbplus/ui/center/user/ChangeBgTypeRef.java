/*
 * Captures BaseBean<ChangeBGBean> for fastjson, so AvatarUploadCallback can parse the upload reply
 * into that generic type.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ChangeBGBean;

import com.alibaba.fastjson.TypeReference;

class ChangeBgTypeRef extends TypeReference<BaseBean<ChangeBGBean>> {
    final AvatarUploadCallback callback;
    ChangeBgTypeRef(AvatarUploadCallback callback) {
        super();
        this.callback = callback;
    }
}
