/*
 * Fixes the generic type BaseBean of Variables of WritingsBean so fastjson can parse the post-list
 * reply into nested beans; it also holds its callback.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.bean.WritingsBean;

import com.alibaba.fastjson.TypeReference;

class WritingsListTypeReference extends TypeReference<BaseBean<Variables<WritingsBean>>> {

    final WritingsListCallback owner;

    WritingsListTypeReference(WritingsListCallback owner)
    {
        this.owner = owner;
    }
}
