/*
 * Captures BaseBean<ReleaseJournalSuccessBean> as a generic type, so fastjson parses the journal
 * post response into typed nested beans.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;

import com.alibaba.fastjson.TypeReference;

class JournalPostTypeReference extends TypeReference<BaseBean<ReleaseJournalSuccessBean>> {
    final JournalPostCallback owner;

    JournalPostTypeReference(JournalPostCallback owner) {
        this.owner = owner;
    }
}
