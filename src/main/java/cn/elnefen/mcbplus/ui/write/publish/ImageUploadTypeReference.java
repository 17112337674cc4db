/*
 * Fixes the generic type BaseBean of ReleaseWritingBean so fastjson can parse the upload reply
 * into nested beans; it also holds its creating callback.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseWritingBean;

import com.alibaba.fastjson.TypeReference;

class ImageUploadTypeReference extends TypeReference<BaseBean<ReleaseWritingBean>> {

    final ImageUploadCallback owner;

    ImageUploadTypeReference(ImageUploadCallback owner)
    {
        this.owner = owner;
    }
}
