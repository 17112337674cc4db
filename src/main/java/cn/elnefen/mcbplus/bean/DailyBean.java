/*
 * Holds one blog row's values as Strings with get/set pairs and no checks. It is not a BaseControl
 * and not Serializable, so it has no item type of its own.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One blog of the bloglist reply shown in my blogs.
 */
public class DailyBean {
    /**
     * Ids are Strings; compare them with equals.
     */
    private String blogid;
    private String uid;
    private String username;
    private String middle_avatar;
    private String subject;
    private String thumb;
    private String catid;
    /**
     * Kept as a String; date handling is left to the caller.
     */
    private String dateline;

    public String getBlogid() {
        return blogid;
    }

    public void setBlogid(String blogid) {
        this.blogid = blogid;
    }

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

    public String getMiddle_avatar() {
        return middle_avatar;
    }

    public void setMiddle_avatar(String middle_avatar) {
        this.middle_avatar = middle_avatar;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
