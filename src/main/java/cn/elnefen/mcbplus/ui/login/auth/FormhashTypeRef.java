/*
 * Subclassing fastjson's TypeReference captures the nested type BaseBean<Variables<HomeBean>> for
 * JSON.parseObject; owner keeps the creating FormhashCallback.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class FormhashTypeRef extends TypeReference<BaseBean<Variables<HomeBean>>> {
    final FormhashCallback owner;

    FormhashTypeRef(FormhashCallback callback) {
        this.owner = callback;
    }

}
