/*
 * Holds what a detail screen needs as six Strings and one flag, with get/set pairs and no checks.
 * Being Serializable, with only String and boolean fields, it can be written out whole, which lets
 * it travel as an Intent extra.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * The article's author and summary handed to the detail screens (extra "authorDetail").
 */
public class AuthorDetailBean implements Serializable {

    private String uid;
    private String blogid;
    private String username;
    private String avatar;
    private String thumb;
    private String subject;
    /**
     * Primitive, so it reads false until set, while the String fields read null.
     */
    private boolean push;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBlogid() {
        return blogid;
    }

    public void setBlogid(String blogid) {
        this.blogid = blogid;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}
