/*
 * Gives fastjson the type BaseBean<PostInformationBean> for post replies handled by
 * CommentPostCallback, held in a final field.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.PostInformationBean;

import com.alibaba.fastjson.TypeReference;

class CommentPostTypeReference extends TypeReference<BaseBean<PostInformationBean>> {
    final CommentPostCallback owner;

    CommentPostTypeReference(CommentPostCallback commentpostcallback) {
        owner = commentpostcallback;
    }

}
