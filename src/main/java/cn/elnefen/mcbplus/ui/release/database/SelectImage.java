/*
 * ORMLite entity for table SelectImageS, holding one image url per row, keyed by an id the
 * database generates on insert.
 */
package cn.elnefen.mcbplus.ui.release.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SelectImageS")
public class SelectImage {
	public SelectImage() {
		super();
	}
	@DatabaseField
	private String url;
	@DatabaseField(generatedId = true)
	private int id;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Prints only url; the id is left out.
	 */
	@Override
	public String toString() {
		return "SelectImageS{" +
				"url='" + url + '\'' +
				'}';
	}
}
