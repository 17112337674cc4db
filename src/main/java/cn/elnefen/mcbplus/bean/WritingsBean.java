/*
 * Flat holder of 17 String fields plus the WritingBaseBean flags. Every accessor stores or returns
 * a field unchanged, so nothing is checked, converted or derived, and unset fields read as null.
 */
package cn.elnefen.mcbplus.bean;

public class WritingsBean extends WritingBaseBean {

    private String uid;
    private String summary;
    private String viewnum;
    private String subject;
    /**
     * thumbheight and thumbwidth are kept apart from thumb and held as text; they give a 3:2 ratio
     * from "300" and "200" only after Integer.parseInt turns them into numbers.
     */
    private String thumbheight;
    private String blogid;
    private String digest;
    private String dateline;
    private String thumbwidth;
    /**
     * avatar and middle_avatar are two independent values; nothing falls back from one to the
     * other when one is null.
     */
    private String avatar;
    private String username;
    /**
     * replynum, viewnum and favtimes look numeric but are text; as strings "9" compares greater
     * than "10", so parse them before sorting.
     */
    private String replynum;
    private String catid;
    private String favtimes;
    private String middle_avatar;
    private String thumb;
    private String usertype;

    /**
     * usertype's accessors come first in the class but work like the rest, storing and returning
     * the string unchanged.
     */
    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThumbheight(String thumbheight) {
        this.thumbheight = thumbheight;
    }

    public void setBlogid(String blogid) {
        this.blogid = blogid;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setThumbwidth(String thumbwidth) {
        this.thumbwidth = thumbwidth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setFavtimes(String favtimes) {
        this.favtimes = favtimes;
    }

    public void setMiddle_avatar(String middle_avatar) {
        this.middle_avatar = middle_avatar;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUid() {
        return uid;
    }

    public String getSummary() {
        return summary;
    }

    public String getViewnum() {
        return viewnum;
    }

    public String getSubject() {
        return subject;
    }

    public String getThumbheight() {
        return thumbheight;
    }

    public String getBlogid() {
        return blogid;
    }

    public String getDigest() {
        return digest;
    }

    public String getDateline() {
        return dateline;
    }

    public String getThumbwidth() {
        return thumbwidth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getReplynum() {
        return replynum;
    }

    public String getCatid() {
        return catid;
    }

    public String getFavtimes() {
        return favtimes;
    }

    public String getMiddle_avatar() {
        return middle_avatar;
    }

    public String getThumb() {
        return thumb;
    }
}
