/*
 * Captures BaseBean<Variables<News>> for fastjson, so FollowFeedCallback can parse a feed reply
 * into that nested generic type.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class FollowFeedTypeRef extends TypeReference<BaseBean<Variables<News>>> {
    final FollowFeedCallback callback;
    FollowFeedTypeRef(FollowFeedCallback callback) {
        super();
        this.callback = callback;
    }
}
