/*
 * Gives fastjson the full type BaseBean<PostInformationBean> for delete replies handled by
 * CommentDeleteCallback, which it holds in a final field.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.PostInformationBean;

import com.alibaba.fastjson.TypeReference;

class CommentDeleteTypeReference extends TypeReference<BaseBean<PostInformationBean>> {
    final CommentDeleteCallback owner;

    CommentDeleteTypeReference(CommentDeleteCallback commentdeletecallback) {
        owner = commentdeletecallback;
    }

}
