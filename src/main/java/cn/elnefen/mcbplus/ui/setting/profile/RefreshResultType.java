/*
 * Captures BaseBean<RefreshBean> as a full generic type so fastjson can read the refetch status
 * for RefreshCallback.
 */
package cn.elnefen.mcbplus.ui.setting.profile;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;

import com.alibaba.fastjson.TypeReference;

class RefreshResultType extends TypeReference<BaseBean<RefreshBean>> {
    final RefreshCallback callback;

    RefreshResultType(RefreshCallback callback) {
        this.callback = callback;
    }
}
