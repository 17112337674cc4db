/*
 * Typed reference that keeps BaseBean<RefreshBean> available at runtime for fastjson; it only
 * holds the listener that created it.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;

import com.alibaba.fastjson.TypeReference;

class RefreshTypeReference extends TypeReference<BaseBean<RefreshBean>> {
    final RefreshResponseListener listener;

    RefreshTypeReference(RefreshResponseListener listener) {
        this.listener = listener;
    }
}
