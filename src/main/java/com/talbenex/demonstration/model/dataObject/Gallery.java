/*
 * Holds one gallery image address and its description. The id has only a setter.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * One gallery image with its description.
 */
public class Gallery {
	private long id;
	private String desc;
	private String image;

	public void setId(long id) {
		this.id = id;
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
