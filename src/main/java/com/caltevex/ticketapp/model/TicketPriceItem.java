/*
 * Serializable record for one price option: names, three int classification codes, a double price,
 * and user fields, with a setter and getter for each. Nothing validates or converts them.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class TicketPriceItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String priceTypeName;
	private String inName;
	/**
	 * priceClass, priceType and priceTypeId are separate ints that default to 0, so an unset code
	 * cannot be told apart from a real 0.
	 */
	private int priceClass;
	private int priceType;
	private int priceTypeId;
	/**
	 * Double price, so decimal amounts such as 0.1 are not stored exactly; rounding is left to
	 * callers.
	 */
	private double price;
	private int inUserType;
	private String inUserNo;
	public String getPriceTypeName() {
		return priceTypeName;
	}

	public void setPriceTypeName(String priceTypeName) {
		this.priceTypeName = priceTypeName;
	}
	public String getInName() {
		return inName;
	}
	public void setInName(String inName) {
		this.inName = inName;
	}
	public int getPriceClass() {
		return priceClass;
	}
	public void setPriceClass(int priceClass) {
		this.priceClass = priceClass;
	}
	public int getPriceTypeId() {
		return priceTypeId;
	}
	public void setPriceTypeId(int priceTypeId) {
		this.priceTypeId = priceTypeId;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getInUserType() {
		return inUserType;
	}
	public void setInUserType(int inUserType) {
		this.inUserType = inUserType;
	}
	public String getInUserNo() {
		return inUserNo;
	}
	public void setInUserNo(String inUserNo) {
		this.inUserNo = inUserNo;
	}
	public int getPriceType() {
		return priceType;
	}
	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}
}
