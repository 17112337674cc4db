/*
 * Holds the reply's two strings, formhash and member_username, with plain accessors. Both are null
 * until set, and nothing is checked.
 */
package cn.elnefen.mcbplus.bean;

/**
 * Variables of a password change reply.
 */
public class ResetPwdBean {
    private String formhash;
    private String member_username;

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
}
