package com.talbenex.demonstration.model.dataObject;

/**
 * A partner shown by its logo; its link opens in the browser.
 */
public class Partners {
	private long id;
	private String name;
	private String link;
	private String logo;

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
