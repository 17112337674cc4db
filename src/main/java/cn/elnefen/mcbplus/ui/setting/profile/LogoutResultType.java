/*
 * Captures BaseBean<LogoutBean> as a full generic type so fastjson can parse the logout reply with
 * its variables.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.LogoutBean;

import com.alibaba.fastjson.TypeReference;

class LogoutResultType extends TypeReference<BaseBean<LogoutBean>> {
    final LogoutPresenter presenter;

    LogoutResultType(LogoutPresenter presenter) {
        this.presenter = presenter;
    }
}
