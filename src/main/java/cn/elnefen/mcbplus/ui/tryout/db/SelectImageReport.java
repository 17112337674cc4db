/*
 * ORMLite entity stored in the SelectImageReport table, one row for each image URL.
 */
package cn.elnefen.mcbplus.ui.tryout.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SelectImageReport")
public class SelectImageReport {
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String url;//图片url

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Only the url appears in this text, not the id.
        return "SelectImageReport" +
                "url='" + url + '\'' +
                '}';
    }
}
