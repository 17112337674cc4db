/*
 * Subclass of fastjson's TypeReference that captures BaseBean<MyReleaseStata> for parsing the
 * image upload response.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.MyReleaseStata;

import com.alibaba.fastjson.TypeReference;

class ImageUploadTypeReference extends TypeReference<BaseBean<MyReleaseStata>> {
    final ImageUploadCallback owner;

    ImageUploadTypeReference(ImageUploadCallback owner) {
        this.owner = owner;
    }
}
