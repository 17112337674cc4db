/*
 * Captures the generic type BaseBean<EditMymsgBean> for fastjson, so the edit-profile reply parses
 * with its typed message fields.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.EditMymsgBean;

import com.alibaba.fastjson.TypeReference;

class EditProfileResultType extends TypeReference<BaseBean<EditMymsgBean>> {
    final EditProfilePresenter presenter;

    EditProfileResultType(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
