package cn.elnefen.mcbplus.bean;

/**
 * Variables of a logout or lost-password reply; member_uid is "0" once logged out.
 */
public class LogoutBean {
    /**
     * Compare with "0" as a string; nothing here parses it to a number.
     */
    private String member_uid;
    private String formhash;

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
}
