/*
 * Captures BaseBean<RefreshBean> for fastjson, so BackgroundCallback can read the refresh reply's
 * message before caching.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.RefreshBean;

import com.alibaba.fastjson.TypeReference;

class RefreshTypeRef extends TypeReference<BaseBean<RefreshBean>> {
    final BackgroundCallback callback;
    RefreshTypeRef(BackgroundCallback backgroundCallback) {
        super();
        callback = backgroundCallback;
    }
}
