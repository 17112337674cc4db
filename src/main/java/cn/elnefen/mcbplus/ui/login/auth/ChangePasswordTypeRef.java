/*
 * Subclassing fastjson's TypeReference captures BaseBean<ResetPwdBean> for JSON.parseObject; owner
 * keeps the creating ChangePasswordTask.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ResetPwdBean;

import com.alibaba.fastjson.TypeReference;

class ChangePasswordTypeRef extends TypeReference<BaseBean<ResetPwdBean>> {
    final ChangePasswordTask owner;

    ChangePasswordTypeRef(ChangePasswordTask task) {
        this.owner = task;
    }

}
