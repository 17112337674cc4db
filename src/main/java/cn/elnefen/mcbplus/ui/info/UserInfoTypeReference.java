/*
 * Fastjson type token that keeps the full generic type BaseBean of UserInfoMsgBean for parsing,
 * and holds the callback that created it.
 */
package cn.elnefen.mcbplus.ui.info;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class UserInfoTypeReference extends TypeReference<BaseBean<UserInfoMsgBean>> {
    final VoteCommentCallback owner;

    UserInfoTypeReference(VoteCommentCallback voteCommentCallback) {
        owner = voteCommentCallback;
    }
}
