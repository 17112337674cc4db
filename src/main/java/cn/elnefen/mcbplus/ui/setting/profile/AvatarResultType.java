/*
 * Carries the full generic type BaseBean<SaveMyphotoBean> so fastjson's parseObject can build the
 * avatar upload reply with its typed message.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.SaveMyphotoBean;

import com.alibaba.fastjson.TypeReference;

class AvatarResultType extends TypeReference<BaseBean<SaveMyphotoBean>> {
    final AvatarUploadCallback uploadCallback;

    AvatarResultType(AvatarUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }
}
