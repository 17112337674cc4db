/*
 * Holds one category row's values as Strings with get/set pairs and no checks, so empty or null
 * values pass unchanged to whoever shows the row. It is neither Serializable nor a BaseControl, so
 * it carries no item type of its own.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One row of a category group list (homepagelist with grpid).
 */
public class CategoryBean {
    private String itemid;
    private String uid;
    private String username;
    private String middle_avatar;
    private String thumb;
    private String subject;
    /**
     * Kept as a String; date handling is left to the caller.
     */
    private String dateline;
    private String type;
    private String exterlink;
    /**
     * Raw String as given; compare with equals.
     */
    private String usertype;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExterlink() {
        return exterlink;
    }

    public void setExterlink(String exterlink) {
        this.exterlink = exterlink;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

}
