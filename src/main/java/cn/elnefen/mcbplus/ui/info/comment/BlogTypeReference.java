/*
 * Carries the generic type BaseBean<BlogBean> to fastjson's parseObject for blog replies; the
 * presenter is held in a final field.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.BlogBean;

import com.alibaba.fastjson.TypeReference;

class BlogTypeReference  extends TypeReference<BaseBean<BlogBean>> {
    final BlogPresenter presenter;

    BlogTypeReference(BlogPresenter presenter) {
        this.presenter=presenter;
    }

}
