/*
 * Holds one declaration as five Strings with get/set pairs and no checks; unset fields read null.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One trial applicant's declaration (trialthread applylist row).
 */
public class Declaration {

    private String avatar;
    private String username;
    private String dateline;
    private String apply_words;
    /**
     * A String; compare it with equals.
     */
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getApply_words() {
        return apply_words;
    }

    public void setApply_words(String apply_words) {
        this.apply_words = apply_words;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
