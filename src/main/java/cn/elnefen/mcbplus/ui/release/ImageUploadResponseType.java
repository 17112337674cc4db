/*
 * TypeReference subclass that fixes BaseBean<ReleaseJournalBean> as the target type when fastjson
 * parses an image-upload reply.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseJournalBean;

import com.alibaba.fastjson.TypeReference;

class ImageUploadResponseType extends TypeReference<BaseBean<ReleaseJournalBean>> {
    final ImageUploadCallback2 callback;

    ImageUploadResponseType(ImageUploadCallback2 imageUploadCallback2) {
        this.callback = imageUploadCallback2;
    }
}
