/*
 * Captures BaseBean<MyReleaseStata> for fastjson when it parses the topic post response, the same
 * shape as the image upload result.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.MyReleaseStata;

import com.alibaba.fastjson.TypeReference;

class TopicPostTypeReference extends TypeReference<BaseBean<MyReleaseStata>> {
    final TopicPostCallback owner;

    TopicPostTypeReference(TopicPostCallback owner) {
        this.owner = owner;
    }
}
