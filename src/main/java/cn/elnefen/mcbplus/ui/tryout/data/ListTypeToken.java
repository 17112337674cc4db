/*
 * Keeps BaseBean<Variables_Declar<Declaration>> as a runtime type so fastjson builds typed
 * Declaration items when TrialListLoader parses a page.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.bean.Variables_Declar;

import com.alibaba.fastjson.TypeReference;

/**
 * 解析数据用
 */
class ListTypeToken extends TypeReference<BaseBean<Variables_Declar<Declaration>>> {
    final TrialListLoader loader;

    ListTypeToken(TrialListLoader loader) {
        this.loader = loader;
    }
}
