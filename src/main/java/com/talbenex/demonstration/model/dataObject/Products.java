/*
 * Holds one product: title, description, image address, and current and old price. Like Services
 * it extends WhatsNew, so both can be handled as WhatsNew. Its id field is porId rather than id,
 * so code reading ids must call getPorId here but getId on Services.
 */
package com.talbenex.demonstration.model.dataObject;

import com.talbenex.demonstration.utilities.WhatsNew;

/**
 * A product of a category; also an entry of the what's-new list.
 */
public class Products extends WhatsNew {
	private long porId;
	private String title;
	private String desc;
	private String image;
	private double price;
	private double oldPrice;

	public long getPorId() {
		return porId;
	}

	public void setPorId(long porId) {
		this.porId = porId;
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
