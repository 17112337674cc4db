/*
 * Same member fields as Variables_Binner, uid, username and formhash, plus a generic list of T.
 * The list is stored in a field named mplist while its accessors are getList and setList.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

public class Variables_Mp<T> {
    private String member_uid;
    private String formhash;
    private String member_username;

    /**
     * The accessor names do not match this field name, so anything that reads or writes by field
     * name sees mplist, while code using the methods sees getList and setList.
     */
    private List<T> mplist;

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
        return mplist;
    }

    public void setList(List<T> list) {
        this.mplist = list;
    }
}
