/*
 * Holds one trial-report row as nine strings: the author's fields, the report's subject and
 * summary, its thumb and its blogid. There is no logic, so each getter returns null until its
 * setter runs.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One trial report (treportlist row); a report is a blog.
 */
public class ReportBean {

    private String middle_avatar;
    private String thumb;
    private String username;
    /**
     * dateline stays a string, so parse it before comparing dates.
     */
    private String dateline;
    /**
     * summary and subject are kept apart; nothing here shortens one or derives one from the other.
     */
    private String summary;
    private String subject;
    private String uid;
    /**
     * The report's id is held under blogid; there is no separate report id field.
     */
    private String blogid;
    private String usertype;

    public String getMiddle_avatar() {
        return middle_avatar;
    }

    public void setMiddle_avatar(String middle_avatar) {
        this.middle_avatar = middle_avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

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

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
