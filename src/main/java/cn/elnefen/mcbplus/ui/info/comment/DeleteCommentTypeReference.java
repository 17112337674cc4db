/*
 * Gives fastjson the type BaseBean<PostInformationBean> for delete replies handled by
 * DeleteCommentCallback, which is kept in a final field.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.PostInformationBean;

import com.alibaba.fastjson.TypeReference;

class DeleteCommentTypeReference extends TypeReference<BaseBean<PostInformationBean>> {
    final DeleteCommentCallback owner;

    DeleteCommentTypeReference(DeleteCommentCallback deletecommentcallback) {
        owner = deletecommentcallback;
    }

}
