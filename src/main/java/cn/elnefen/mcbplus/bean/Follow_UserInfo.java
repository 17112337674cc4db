/*
 * Carries one user as five string fields with plain getters and setters and no checks, so any
 * field may be null until it is set. Serializable lets an instance be written with Java
 * serialization, which works because every field is a String.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * A user in a following/followers list; also posted on EventBus when a follow changes.
 */
public class Follow_UserInfo implements Serializable {

    private String uid;
    private String username;
    private String avatar;
    private String usertype;
    /**
     * mutual is a string rather than a boolean, so any test of it compares text, and a null value
     * matches no text at all.
     */
    private String mutual;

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

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getMutual() {
        return mutual;
    }

    public void setMutual(String mutual) {
        this.mutual = mutual;
    }
}
