/*
 * Generic list envelope: the session fields plus a list of rows whose type T the caller picks when
 * it reads the reply. The same class therefore serves any list reply that has this shape.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "Variables" part of a list reply.
 */
public class Variables<T> implements Serializable {

    private String formhash;
    private String member_uid;
    private String member_username;
    /**
     * The list reference is stored and returned as is, so changes a caller makes to it show
     * through this object. It stays null when the reply has no list.
     */
    private List<T> list;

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

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
