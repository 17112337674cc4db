/*
 * Captures BaseBean<Variables<CollectionBean>> for fastjson, so CollectionPresenter can parse a
 * favorites reply into that nested generic type.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CollectionBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class CollectionTypeRef extends TypeReference<BaseBean<Variables<CollectionBean>>>{
    final CollectionPresenter presenter;
    CollectionTypeRef(CollectionPresenter collectionPresenter) {
        super();
        presenter = collectionPresenter;
    }
}
