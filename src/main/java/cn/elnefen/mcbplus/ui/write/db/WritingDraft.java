/*
 * ORMLite row in table WritingDbBean holding one saved writing draft. It stores title, content, a
 * single imageurl string and the blogid the draft belongs to, all as strings, plus a generated id.
 * WritingDraftDao filters on the blogid column, and createOrUpdate uses id to tell a new draft
 * from a stored one.
 */
package cn.elnefen.mcbplus.ui.write.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WritingDbBean")
public class WritingDraft {

    @DatabaseField
    private String content;

    @DatabaseField
    private String title;

    /**
     * A new draft keeps id 0 and gets its value from the database on insert.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String imageurl;

    @DatabaseField
    private String blogid;

    @Override
    public String toString() {
        return "WritingDbBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", blogid='" + blogid + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    /**
     * Giving a draft the id of an existing row makes createOrUpdate overwrite that row instead of
     * adding one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getBlogid() {
        return blogid;
    }

    public void setBlogid(String blogid) {
        this.blogid = blogid;
    }
}
