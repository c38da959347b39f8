/*
 * Holds one notification. type is a String, so checks against 1, 2 or 3 compare text, not numbers.
 * typeId is a long id of the item that type points to. status and addedDate are write-only: they
 * are stored but have no getters.
 */
package com.talbenex.demonstration.model.dataObject;

/**
 * A notification; type 1, 2 or 3 names a product, service or offer by typeId.
 */
public class Notifications {
	private long id;
	private String title;
	private String type;
	private long typeId;
	private String status;
	private String addedDate;
	private String content;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getTypeId() {
		return typeId;
	}

	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAddedDate(String addedDate) {
		this.addedDate = addedDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
