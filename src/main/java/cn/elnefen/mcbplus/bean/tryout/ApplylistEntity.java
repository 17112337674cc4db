/*
 * Holds one applicant row: their words, user type, approval time, name, avatar, two ids and a
 * timestamp. All of them are strings taken from the reply, on top of BaseControl.
 */
package cn.elnefen.mcbplus.bean.tryout;

import cn.elnefen.mcbplus.bean.BaseControl;

/**
 * One applicant (trialthread applylist row, item type 15).
 */
public class ApplylistEntity extends BaseControl {

    /**
     * Free text from the reply, stored with no trimming or length limit.
     */
    private String apply_words;
    private String usertype;
    /**
     * Kept as a string. It may be empty or null, for example before approval, so check it before
     * parsing it as a time.
     */
    private String approval_time;
    private String username;
    private String avatar;
    /**
     * uid and tuid are two separate id fields. Nothing in this class links them, so use each one
     * only where the reply defines it.
     */
    private String uid;
    private String tuid;
    /**
     * A string, not parsed here.
     */
    private String dateline;

    public String getApply_words() {
        return apply_words;
    }

    public void setApply_words(String apply_words) {
        this.apply_words = apply_words;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
