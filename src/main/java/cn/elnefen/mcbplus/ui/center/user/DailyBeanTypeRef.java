/*
 * Carries the full generic type BaseBean<Variables<DailyBean>> so fastjson can parse nested
 * generic JSON; the presenter is only stored.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.DailyBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class DailyBeanTypeRef extends TypeReference<BaseBean<Variables<DailyBean>>> {

    final DailyPresenter presenter;

    DailyBeanTypeRef(DailyPresenter presenter) {
        this.presenter = presenter;
    }
}
