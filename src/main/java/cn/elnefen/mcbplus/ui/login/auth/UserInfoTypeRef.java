/*
 * Subclassing fastjson's TypeReference captures BaseBean<UserInfoMsgBean> for parsing; the
 * constructor keeps the given FeedbackPresenter in listener.
 */
package cn.elnefen.mcbplus.ui.login.auth;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class UserInfoTypeRef extends TypeReference<BaseBean<UserInfoMsgBean>> {

    final FeedbackPresenter listener;

    UserInfoTypeRef(FeedbackPresenter listener) {
        this.listener = listener;
    }

}
