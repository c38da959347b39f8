/*
 * Holds the about page's title, body text and image address as strings. The id can be set but has
 * no getter.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * The store's about page.
 */
public class AboutUs {
	private long id;
	private String title;
	private String about;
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

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
