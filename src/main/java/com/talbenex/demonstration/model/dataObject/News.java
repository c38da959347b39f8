/*
 * Holds one news item: title, description, image address and date. The date stays text exactly as
 * set, not a date type, so sorting or reformatting must parse it first.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * One news item.
 */
public class News {
	private long id;
	private String title;
	private String desc;
	private String date;
	private String image;

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
