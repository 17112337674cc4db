/*
 * Holds one home-list row: ten server strings describing the post and its author, plus the
 * itemType that the client sets to decide how the row is shown. Nothing is validated or derived,
 * so every string getter returns null until its setter runs.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One row of the home list (homepagelist); itemType is set on the client: 0 blog, 1 ad.
 */
public class HomeBean {
    private String itemid;
    private String uid;
    private String username;
    private String middle_avatar;
    private String thumb;
    private String subject;
    /**
     * dateline is kept as text, so parse it before comparing or formatting it as a time.
     */
    private String dateline;
    /**
     * hot is kept as text as well, so parse it before doing arithmetic or numeric comparisons on
     * it; as plain strings "9" sorts after "10".
     */
    private String hot;
    private String type;
    private String exterlink;
    private String usertype;
    /**
     * itemType is an int, so it starts at 0 when it is never set. A row built without calling
     * setItemType therefore reads as a blog (0), not an ad (1).
     */
    private int itemType;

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

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
