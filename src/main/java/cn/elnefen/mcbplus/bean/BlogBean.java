/*
 * Holds one article's values as Strings, its body as a list of segments and its page format, with
 * get/set pairs and no checks. Extending BaseControl gives it an item type and makes it
 * Serializable, so serializing it also serializes message_segment and pformat.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * Variables of the blog reply: one blog or video article; also the header row (item type 10) of
 * the article list.
 */
public class BlogBean extends BaseControl {
    // blog id
    private String blogid;
    // author's uid
    private String uid;
    /**
     * Display name as given; the author's id is in uid.
     */
    private String author;
    private String authoravatar;
    private String subject;
    private String thumb;
    // street category id; "" when none
    private String catid;
    // video link played from the header image; "" when none
    private String video;
    // favourite id; "" or "0" when not a favourite
    private String favid;
    private String link;
    /**
     * Null until set; the body segments in the order given.
     */
    private List<Message_segment_blog> message_segment;
    /**
     * Null until set.
     */
    private PformatEntity pformat;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthoravatar() {
        return authoravatar;
    }

    public void setAuthoravatar(String authoravatar) {
        this.authoravatar = authoravatar;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Besides "" and "0", null also means no value when the field was never set.
     */
    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<Message_segment_blog> getMessage_segment() {
        return message_segment;
    }

    public void setMessage_segment(List<Message_segment_blog> message_segment) {
        this.message_segment = message_segment;
    }

    public PformatEntity getPformat() {
        return pformat;
    }

    public void setPformat(PformatEntity pformat) {
        this.pformat = pformat;
    }
}
