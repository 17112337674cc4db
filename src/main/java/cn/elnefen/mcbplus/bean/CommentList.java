/*
 * Holds one comment as Strings with get/set pairs; extending BaseControl gives it an item type for
 * the multi-type list and makes it Serializable. The quoted comment is kept flat, in quoted and
 * quotedmessage, not as a nested object.
 */
package cn.elnefen.mcbplus.bean;

/**
 * A comment of an article (comment module), with the comment it quotes.
 */
public class CommentList extends BaseControl {

    /**
     * Ids are Strings; compare them with equals.
     */
    private String cid;
    private String authorid;
    private String author;
    private String avatar;
    private String message;
    private String dateline;
    /**
     * Null until set, like every field here.
     */
    private String quoted;
    private String quotedmessage;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getQuoted() {
        return quoted;
    }

    public void setQuoted(String quoted) {
        this.quoted = quoted;
    }

    public String getQuotedmessage() {
        return quotedmessage;
    }

    public void setQuotedmessage(String quotedmessage) {
        this.quotedmessage = quotedmessage;
    }
}
