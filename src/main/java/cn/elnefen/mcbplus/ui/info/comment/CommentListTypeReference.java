/*
 * Gives fastjson the full type BaseBean<Variables<CommentList>> for comment pages parsed by
 * CommentListCallback, which is held in a final field.
 */
package cn.elnefen.mcbplus.ui.info.comment;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class CommentListTypeReference extends TypeReference<BaseBean<Variables<CommentList>>> {
    final CommentListCallback owner;

    CommentListTypeReference(CommentListCallback commentlistcallback) {
        owner = commentlistcallback;
    }

}
