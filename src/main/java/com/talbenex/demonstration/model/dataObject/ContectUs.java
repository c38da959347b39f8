/*
 * Holds the store's contact details as strings: phone, mobile, fax, email, website, three social
 * page fields, hotline and address. Every field except id has a getter and a setter. Fields never
 * set stay null, so code that writes them into views gets null for anything the reply lacked.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * The store's contact details.
 */
public class ContectUs {
	/**
	 * Write-only: it is stored, but no getter exposes it.
	 */
	private long id;
	private String phone;
	private String mobile;
	private String fax;
	private String email;
	private String webSite;
	private String facebook;
	private String twitter;
	private String googlePlus;
	/**
	 * Kept as its own field, apart from phone and mobile.
	 */
	private String hotline;
	private String address;

	public void setId(long id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getGooglePlus() {
		return googlePlus;
	}

	public void setGooglePlus(String googlePlus) {
		this.googlePlus = googlePlus;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
