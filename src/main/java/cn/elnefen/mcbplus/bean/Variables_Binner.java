/*
 * Carries the common member fields, uid, username and formhash, alongside a list of items of any
 * element type T chosen by the caller. Nothing here sets defaults, so the list and strings are
 * null until set.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

public class Variables_Binner<T> {
    private String member_uid;
    private String formhash;
    private String member_username;

    /**
     * The element type is fixed only at compile time; at runtime the list holds whatever objects
     * were put into it.
     */
    private List<T> list;

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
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
