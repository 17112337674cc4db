/*
 * Captures BaseBean<ReleaseTalkSuccessBean> as a generic type for fastjson when it parses the
 * journal image upload response.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseTalkSuccessBean;

import com.alibaba.fastjson.TypeReference;

class TalkUploadTypeReference extends TypeReference<BaseBean<ReleaseTalkSuccessBean>> {
    final TalkUploadCallback owner;

    TalkUploadTypeReference(TalkUploadCallback owner) {
        this.owner = owner;
    }
}
