/*
 * Holds one reply row: author id, name and avatar, time, text and a type string, all stored as
 * strings with no logic.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One reply row of the vote list; content is the reply's segments joined by newlines.
 */
public class VoteListPostist {
    private String uid;
    private String userName;
    /**
     * Stored as text. Nothing here turns it into a date, so formatting is left to whoever displays
     * it.
     */
    private String dateline;
    /**
     * Already flattened to one string. Splitting on newlines gives back the parts, but not what
     * kind each part was.
     */
    private String content;
    private String authoravatar;
    /**
     * A free string; this class puts no limit on its values.
     */
    private String type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthoravatar() {
        return authoravatar;
    }

    public void setAuthoravatar(String authoravatar) {
        this.authoravatar = authoravatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
