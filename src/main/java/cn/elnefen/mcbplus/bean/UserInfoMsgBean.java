/*
 * Holds the session member's formhash, id, name and avatar, next to the profile being shown, which
 * sits in list as a nested UserInfoBean. It is serializable as a whole, so that nested profile is
 * carried along with it.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * The "Variables" of a profile reply: the session's member and the profile shown (list).
 */
public class UserInfoMsgBean implements Serializable {

    /**
     * Kept as the raw string from the reply; nothing here checks it.
     */
    private String formhash;
    private String member_uid;
    private String member_username;
    private String member_avatar;
    /**
     * A single object rather than a collection, despite its name. It is null when the reply has no
     * profile block, so check it before calling any getter on it.
     */
    private UserInfoBean list;

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public UserInfoBean getList() {
        return list;
    }

    public void setList(UserInfoBean list) {
        this.list = list;
    }
}
