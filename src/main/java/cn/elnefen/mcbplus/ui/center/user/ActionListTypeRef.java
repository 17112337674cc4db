/*
 * Captures the nested generic type BaseBean<Variables<ActionBean>> in a fastjson TypeReference
 * subclass, so a parse can build that type despite erasure.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.ActionBean;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

    class ActionListTypeRef extends TypeReference<BaseBean<Variables<ActionBean>>> {
        final ActivityListPresenter presenter;
        ActionListTypeRef(ActivityListPresenter activityListPresenter) {
            super();
            presenter = activityListPresenter;
        }
    }
