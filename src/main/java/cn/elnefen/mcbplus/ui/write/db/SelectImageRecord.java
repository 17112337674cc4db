/*
 * ORMLite row for one picked image in table SelectImageWriting, with a database-generated id and
 * the image url. Only url has accessors, so ORMLite sets id rather than callers.
 */
package cn.elnefen.mcbplus.ui.write.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SelectImageWriting")
public class SelectImageRecord {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SelectImageWriting" +
                "url='" + url + '\'' +
                '}';
    }
}
