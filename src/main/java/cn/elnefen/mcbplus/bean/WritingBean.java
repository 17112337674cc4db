/*
 * Holds one writing topic: ids, author, view and favourite data, two state strings and the body as
 * a list of Message_segment_blog segments. Every scalar is a string set straight from the reply,
 * with no checks.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * A writing topic (specialthread Variables.thread); status is "join" or "joined", closed "1" when ended.
 */
public class WritingBean {

    /**
     * The topic's id as text, used to tell topics apart.
     */
    private String tid;
    private String subject;
    private String thumb;
    private String link;
    private String author;
    private String authorid;
    private String authoravatar;
    /**
     * A string. Nothing here parses or formats it.
     */
    private String dateline;
    /**
     * A count kept as a string, so it must be parsed before any arithmetic.
     */
    private String viewnum;
    /**
     * A string like the other ids. It may be null or empty when the reply leaves it out.
     */
    private String favid;
    /**
     * Compared as text, so a check like "joined".equals(status) is exact and case-sensitive. Null
     * fails any such comparison.
     */
    private String status;
    /**
     * Kept as a string. Testing "1".equals(closed) is the only reliable check, because any other
     * value, or null, reads as not closed.
     */
    private String closed;
    /**
     * The body segments, stored and returned by reference, so changes a caller makes to the list
     * show through this object. Null when the reply has none.
     */
    private List<Message_segment_blog> message_segment;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthoravatar() {
        return authoravatar;
    }

    public void setAuthoravatar(String authoravatar) {
        this.authoravatar = authoravatar;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public List<Message_segment_blog> getMessage_segment() {
        return message_segment;
    }

    public void setMessage_segment(List<Message_segment_blog> message_segment) {
        this.message_segment = message_segment;
    }
}
