/*
 * Describes one detail line through inName, inUserNo and inUserType, plus a price with priceType,
 * priceTypeId and priceTypeName. All are strings set and read through plain accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderDetailLine implements Serializable {

	private String inName;
	private String inUserNo;
	private String inUserType;
	/**
	 * Text, not a number, so parse each line's price before summing the lines of an order.
	 */
	private String price;
	/**
	 * priceType, priceTypeId and priceTypeName are independent fields, so nothing here ensures
	 * they describe the same type.
	 */
	private String priceType;
	private String priceTypeId;
	private String priceTypeName;

	public String getInName() {
		return inName;
	}

	public void setInName(String inName) {
		this.inName = inName;
	}

	public String getInUserNo() {
		return inUserNo;
	}

	public void setInUserNo(String inUserNo) {
		this.inUserNo = inUserNo;
	}

	public String getInUserType() {
		return inUserType;
	}

	public void setInUserType(String inUserType) {
		this.inUserType = inUserType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getPriceTypeId() {
		return priceTypeId;
	}

	public void setPriceTypeId(String priceTypeId) {
		this.priceTypeId = priceTypeId;
	}

	public String getPriceTypeName() {
		return priceTypeName;
	}

	public void setPriceTypeName(String priceTypeName) {
		this.priceTypeName = priceTypeName;
	}

}
