/*
 * Keeps BaseBean<ReleaseReportSuccessBean> as a runtime type so fastjson can parse the reply to
 * the report POST, whose variables list goes to the listener.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseReportSuccessBean;

import com.alibaba.fastjson.TypeReference;

/**
 * 解析数据用
 */
class ReportSuccessTypeToken extends TypeReference<BaseBean<ReleaseReportSuccessBean>> {
    /**
     * 纯文本的回传
     */
    final ReportSubmitCallback callback;

    ReportSuccessTypeToken(ReportSubmitCallback callback) {
        this.callback = callback;
    }
}
