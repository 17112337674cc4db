/*
 * Gathers the five strings that describe a share, with no checks, so a missing title or thumb
 * stays null until set. Serializable lets the bean be written with Java serialization, which works
 * because all its fields are strings.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * What a detail screen shares: title, text, link, picture and author.
 */
public class ShareBean implements Serializable {

    private String title;
    private String content;
    /**
     * link is stored as given; nothing here checks that it is a well-formed URL.
     */
    private String link;
    private String thumb;
    private String author;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
