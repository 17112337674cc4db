/*
 * Named type token that lets fastjson parse a delete reply as BaseBean of DelNoticeResultBean; the
 * stored owner is not read here.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.DelNoticeResultBean;

import com.alibaba.fastjson.TypeReference;

class DeleteNoticeTypeReference extends TypeReference<BaseBean<DelNoticeResultBean>> {
    final DeleteNoticeCallback owner;
    DeleteNoticeTypeReference(DeleteNoticeCallback owner) {
        super();
        this.owner = owner;
    }
}
