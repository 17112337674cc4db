/*
 * Captures the full generic type BaseBean<Variables_Thread<TryoutBean>> for fastjson so
 * TryoutThreadPresenter can parse a thread-detail response into typed beans.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.TryoutBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;

import com.alibaba.fastjson.TypeReference;

class TryoutThreadTypeReference extends TypeReference<BaseBean<Variables_Thread<TryoutBean>>> {

    final TryoutThreadPresenter presenter;

    TryoutThreadTypeReference(TryoutThreadPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
