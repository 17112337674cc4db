/*
 * Holds one listed user as seven strings covering identity, profile (avatar, cover and bio) and a
 * followed flag. There are no checks, so each getter returns null until its setter runs.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One user of the user list (tplist).
 */
public class TpBean {
    private String uid;
    private String username;
    private String usertype;
    private String avatar;
    /**
     * coverbg and bio sit beside avatar exactly as given, and none of them falls back to another.
     */
    private String coverbg;
    private String bio;
    /**
     * followed is text with no boolean accessor, so tests compare strings, and a null value
     * matches neither state.
     */
    private String followed;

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

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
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

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

}
