/*
 * TypeReference subclass that fixes BaseBean<ReleaseJournalSuccessBean> as the target type when
 * fastjson parses the reply to the journal post.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;

import com.alibaba.fastjson.TypeReference;

class SubmitResponseType extends TypeReference<BaseBean<ReleaseJournalSuccessBean>> {
    final SubmitJournalCallback callback;

    SubmitResponseType(SubmitJournalCallback submitJournalCallback) {
        this.callback = submitJournalCallback;
    }
}
