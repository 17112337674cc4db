/*
 * Gives fastjson the type BaseBean<PostInformationBean> for post replies handled by
 * PostCommentCallback, which is held in a final field.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.PostInformationBean;

import com.alibaba.fastjson.TypeReference;

class PostInfoTypeReference  extends TypeReference<BaseBean<PostInformationBean>> {
    final PostCommentCallback owner;

    PostInfoTypeReference(PostCommentCallback commentlistcallback) {
        owner = commentlistcallback;
    }

}
