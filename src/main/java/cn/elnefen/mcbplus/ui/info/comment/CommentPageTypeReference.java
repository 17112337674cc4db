/*
 * Same comment-page type as CommentListTypeReference, used here by CommentPresenter.onSuccess; the
 * presenter is kept in a final field.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class CommentPageTypeReference extends TypeReference<BaseBean<Variables<CommentList>>> {
    final CommentPresenter owner;

    CommentPageTypeReference(CommentPresenter commentpresenter) {
        owner = commentpresenter;
    }

}
