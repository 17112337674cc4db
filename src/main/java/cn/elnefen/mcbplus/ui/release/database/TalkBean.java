/*
 * ORMLite entity for table TalkDbBean: a row of text content and an image url, with an id
 * generated on insert.
 */
package cn.elnefen.mcbplus.ui.release.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TalkDbBean")
public class TalkBean {
	public TalkBean() {
		super();
	}

	/**
	 * Has no getter or setter; ORMLite reads and writes the field directly.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String content;
	@DatabaseField
	private String imageUrl;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


}
