/*
 * Subclasses fastjson's TypeReference to keep BaseBean<Variables_Application> as a runtime type,
 * so ApplyTrial.onSuccess can parse its reply into typed beans.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Application;

import com.alibaba.fastjson.TypeReference;

/**
 * 解析数据用
 */
class ApplyTypeToken extends TypeReference<BaseBean<Variables_Application>> {
    /**
     * 发布试用申请
     */
    final ApplyTrial trial;

    ApplyTypeToken(ApplyTrial trial) {
        this.trial = trial;
    }
}
