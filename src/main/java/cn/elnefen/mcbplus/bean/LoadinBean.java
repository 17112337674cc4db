package cn.elnefen.mcbplus.bean;

/**
 * Variables of a third-party connect or bind reply; the same shape as a login reply.
 */
public class LoadinBean {
    /**
     * The same three fields as LoginBean, so a connect or bind reply can be handled like a login;
     * change the two together.
     */
    private String member_uid;
    private String member_username;
    private String formhash;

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

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }
}
