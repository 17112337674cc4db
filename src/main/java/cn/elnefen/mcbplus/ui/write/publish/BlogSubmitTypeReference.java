/*
 * Subclassing fastjson's TypeReference records the full generic type BaseBean of
 * ReleaseWritingSuccessBean, so the parser can build the nested beans; it also holds its creating
 * callback.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseWritingSuccessBean;

import com.alibaba.fastjson.TypeReference;

class BlogSubmitTypeReference extends TypeReference<BaseBean<ReleaseWritingSuccessBean>> {

    final BlogSubmitCallback owner;

    BlogSubmitTypeReference(BlogSubmitCallback owner)
    {
        this.owner = owner;
    }
}
