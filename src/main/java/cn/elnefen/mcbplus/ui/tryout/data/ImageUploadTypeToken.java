/*
 * Keeps BaseBean<ReleaseReportBean> as a runtime type so fastjson can parse each image-upload
 * reply, including the picid in its variables list.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseReportBean;

import com.alibaba.fastjson.TypeReference;

/**
 * 解析数据用
 */
class ImageUploadTypeToken extends TypeReference<BaseBean<ReleaseReportBean>> {

    final ImageUploadCallback callback;

    ImageUploadTypeToken(ImageUploadCallback callback) {
        this.callback = callback;
    }
}
