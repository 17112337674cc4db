/*
 * Holds one banner entry's values as Strings with get/set pairs and no checks. Unlike
 * AuthorDetailBean it is not Serializable, so it cannot go into an Intent extra as a Serializable
 * as it stands.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One innerbanner entry: the picture, its author and the screen it opens (type, exterlink).
 */
public class BinnerDataBean {
    private String thumb;
    private String uid;
    /**
     * Ids are Strings; compare them with equals.
     */
    private String itemid;
    private String username;
    private String middle_avatar;
    private String subject;
    /**
     * Kept as a raw String; which screen a value opens is decided by the caller.
     */
    private String type;
    private String exterlink;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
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

}
