/*
 * Holds one product category: id, title, description and image address. Unlike most of these
 * holders it has an id getter, so the id can be read back after parsing.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * Category of the store's products, as listed on the home screen.
 */
public class Category {
	private long id;
	private String title;
	private String desc;
	private String image;

	public long getId() {
		return id;
	}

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
