/*
 * Describes one feed entry as strings for the poster, the linked item and its time, plus a nested
 * ImageEntity for the picture. News and ImageEntity both implement Serializable, so a whole entry,
 * picture included, can be written with Java serialization. Nothing is computed or checked, so
 * each getter returns null until its setter runs.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * A feed entry (followfeedlist): who posted what, and where it links.
 */
public class News implements Serializable {

    private String feedid;
    private String uid;
    private String username;
    private String avatar;
    private String usertype;
    /**
     * idtype is stored exactly as given; this class does not map it to any kind of item.
     */
    private String idtype;
    private String subject;
    private String content;
    /**
     * image is a nested object that is null until set, so check it before calling getSrc(),
     * getWidth() or getHeight().
     */
    private ImageEntity image;
    private String exterlink;
    private String dateline;

    public String getFeedid() {
        return feedid;
    }

    public void setFeedid(String feedid) {
        this.feedid = feedid;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImageEntity getImage() {
        return image;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public String getExterlink() {
        return exterlink;
    }

    public void setExterlink(String exterlink) {
        this.exterlink = exterlink;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    /**
     * The entry's picture.
     */
    public static class ImageEntity implements Serializable {
        /**
         * ImageEntity must stay Serializable. Otherwise, serializing a News whose image is set
         * throws NotSerializableException.
         */
        private String src;
        /**
         * width and height are strings, so parse both before computing a size or ratio. For
         * example, "640" and "480" parse to 640 and 480, a ratio of about 1.33.
         */
        private String width;
        private String height;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
