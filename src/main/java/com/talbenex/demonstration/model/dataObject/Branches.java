/*
 * Holds one branch: name, address and phone as text, and lat and lang as doubles for its place on
 * the map. The id can be set but has no getter.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * A branch of the store and where it is on the map.
 */
public class Branches {
	private long id;
	private String name;
	private String address;
	private String phone;
	private double lat;
	/**
	 * Paired with lat; both stay 0.0 until set, so an unset branch would sit at coordinates 0,0.
	 */
	private double lang;

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLang() {
		return lang;
	}

	public void setLang(double lang) {
		this.lang = lang;
	}
}
