/*
 * Gives fastjson the full generic type BaseBean<Variables<News>> for follow feed replies; the
 * FollowFeedLoader is only stored.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class NewsTypeRef extends TypeReference<BaseBean<Variables<News>>> {

    final FollowFeedLoader loader;

    NewsTypeRef(FollowFeedLoader loader) {
        this.loader = loader;
    }
}
