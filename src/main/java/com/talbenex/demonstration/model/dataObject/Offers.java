/*
 * Holds one offer: id, title, description, image address, and a current and old price as doubles.
 * Both prices are 0.0 until set. The class computes no discount, so a screen comparing price with
 * oldPrice does that itself.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * An offer with its current and old price.
 */
public class Offers {
	private long id;
	private String title;
	private String desc;
	private String image;
	private double price;
	private double oldPrice;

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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}
}
