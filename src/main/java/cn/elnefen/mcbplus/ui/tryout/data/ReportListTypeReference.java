/*
 * Captures the full generic type BaseBean<Variables<ReportBean>> through fastjson's TypeReference
 * so ReportListPresenter can parse a report-list response into typed beans.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReportBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class ReportListTypeReference extends TypeReference<BaseBean<Variables<ReportBean>>> {

    final ReportListPresenter presenter;

    ReportListTypeReference(ReportListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
