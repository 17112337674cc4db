/*
 * Holds a member uid and a formhash string, each with a getter and setter and null until set.
 */
package cn.elnefen.mcbplus.bean;

public class RefreshBean {
    private String member_uid;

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

    /**
     * Declared after its accessors; field position has no effect on how the getters and setters
     * work.
     */
    private String formhash;

}
