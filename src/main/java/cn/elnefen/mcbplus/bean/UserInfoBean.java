/*
 * Holds one user's profile as read from a JSON reply: a serializable set of string fields, each
 * with a plain getter and setter and no logic of its own. Nothing here converts, checks or fills
 * in defaults. Any field the reply leaves out stays null, so every reader has to handle a missing
 * value.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * A user's profile, the "list" block of a profile reply; every value is a string.
 */
public class UserInfoBean implements Serializable {
    /**
     * The id is kept as text, like every other field, so comparing two ids means comparing
     * strings, not numbers.
     */
    private String uid;
    private String username;
    private String avatar;
    private String coverbg;
    private String grouptitle;
    /**
     * The next seven fields look like counts but are strings. Before doing arithmetic, a caller
     * must parse them and deal with null or non-numeric text itself.
     */
    private String followed;
    private String follower;
    private String following;
    private String blogcount;
    private String annocount;
    private String acticount;
    private String favocount;
    /**
     * Stored exactly as received; nothing checks its format.
     */
    private String email;
    private String signature;
    /**
     * A string like the counts above. A value such as "120" has to be parsed before it can be
     * compared or added up.
     */
    private String credits;
    private String series;
    /**
     * Province, city, community and district are kept as four separate strings. No combined
     * address is built here, so a screen that shows a location has to join the parts and skip the
     * null ones.
     */
    private String resideprovince;
    private String residecity;
    private String residecommunity;
    private String residedist;
    /**
     * Year, month and day are three separate strings and no date object is made from them. A
     * missing part simply stays null, and a caller building a date must check all three first.
     */
    private String birthyear;
    private String birthmonth;
    private String birthday;

    /**
     * Every accessor below only returns or replaces its field. None of them trims, checks or
     * defaults a value, so a setter given null leaves the field null.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getCoverbg() {
        return coverbg;
    }

    public void setCoverbg(String coverbg) {
        this.coverbg = coverbg;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getBlogcount() {
        return blogcount;
    }

    public void setBlogcount(String blogcount) {
        this.blogcount = blogcount;
    }

    public String getAnnocount() {
        return annocount;
    }

    public void setAnnocount(String annocount) {
        this.annocount = annocount;
    }

    public String getActicount() {
        return acticount;
    }

    public void setActicount(String acticount) {
        this.acticount = acticount;
    }

    public String getFavocount() {
        return favocount;
    }

    public void setFavocount(String favocount) {
        this.favocount = favocount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public void setResideprovince(String resideprovince) {
        this.resideprovince = resideprovince;
    }

    public String getResidecity() {
        return residecity;
    }

    public void setResidecity(String residecity) {
        this.residecity = residecity;
    }

    public String getResidecommunity() {
        return residecommunity;
    }

    public void setResidecommunity(String residecommunity) {
        this.residecommunity = residecommunity;
    }

    public String getResidedist() {
        return residedist;
    }

    public void setResidedist(String residedist) {
        this.residedist = residedist;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public String getBirthmonth() {
        return birthmonth;
    }

    public void setBirthmonth(String birthmonth) {
        this.birthmonth = birthmonth;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
