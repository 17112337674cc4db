/*
 * Fastjson type token for BaseBean<UserInfoMsgBean>: subclassing TypeReference keeps the generic
 * argument at runtime, so a parse returns that nested type; the activity field is only stored.
 */
package cn.elnefen.mcbplus.ui.setting;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;

import com.alibaba.fastjson.TypeReference;

class UserInfoTypeReference extends TypeReference<BaseBean<UserInfoMsgBean>> {
    UserInfoTypeReference(MyNewInformationActivity myNewInformationActivity) {
        super();
        this.activity = myNewInformationActivity;
    }

    final MyNewInformationActivity activity;
}
