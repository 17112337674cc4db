/*
 * ORMLite entity holding one piece of text content and one image URL, stored in the table named
 * ReportDbBean.
 */
package cn.elnefen.mcbplus.ui.tryout.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ReportDbBean")
public class WritingDbBean {

    /**
     * id  自增
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String content;//文本内容

    @DatabaseField
    private String imageurl;//图片url

    @Override
    public String toString() {
        return "WritingDbBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", imageurl='" + imageurl + '\'' +
                '}';
    }

    /**
     * Returns 0 until the bean has been created. After that, ORMLite has written the generated id
     * back into it.
     */
    public int getId() {
        return id;
    }

    /**
     * Setting the id of an existing row lets insertOrUpdate in WritingDao update that row instead
     * of adding a new one.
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
}
