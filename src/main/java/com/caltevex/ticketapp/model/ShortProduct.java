/*
 * Holds eleven private fields behind plain accessors. strStatus turns the two int codes,
 * deleteStatus and status, into a single label. deleteStatus is checked first, so a deleted record
 * gets the deleted label whatever its status.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ShortProduct implements Serializable {

	/**
	 * Only the value 1 matters to strStatus. Any other value, including the default 0, falls
	 * through to the status switch.
	 */
	private int deleteStatus;
	private String img;
	private String info;
	private String match;
	private int num;
	private String phone;
	private String price;
	private String productName;
	private int shortagerecordId;
	/**
	 * strStatus gives 2 and 3 their own labels and maps every other value, including the default
	 * 0, to the default label.
	 */
	private int status;
	private String venueName;

	public int getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMatch() {
		return match;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getShortagerecordId() {
		return shortagerecordId;
	}

	public void setShortagerecordId(int shortagerecordId) {
		this.shortagerecordId = shortagerecordId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	/**
	 * 登记状态的显示文字
	 */
	public String strStatus() {
		// Checked before status, so deleteStatus 1 with status 2 still returns the deleted label.
		if (deleteStatus == 1) {
			return "已删除";
		}
		switch (status) {
			case 2:
				return "已到货";
			case 3:
				return "已过期";
			// Catches 0, 1 and any unknown code. For example, status 7 with deleteStatus 0 returns
			// the same text as a record whose status was never set.
			default:
				return "登记中";
		}
	}

}
