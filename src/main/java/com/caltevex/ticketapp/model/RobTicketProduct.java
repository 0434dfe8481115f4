/*
 * Holds one product entry with price, quantity, time, name, image and status fields, serializable
 * under a fixed serialVersionUID; every field is read and written through plain accessors with no
 * checks.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * No toString is defined, so logging an instance prints only the class name and hash code
 * inherited from Object.
 */
public class RobTicketProduct implements Serializable{

	private static final long serialVersionUID = -2085200080342841310L;
	/**
	 * price and num are ints that default to 0, so an unset price cannot be told apart from a zero
	 * one.
	 */
	private int price;

	private int num;
	/**
	 * playtime and robTicketTime are kept as text, not date types, so ordering them relies on
	 * their string form.
	 */
	private String playtime;
	private String productName;
	private String vname;
	/**
	 * productStatus and status are separate ints with separate setters; changing one does not
	 * update the other, and the statusinfo text is not derived from either.
	 */
	private int productStatus;
	private String robTicketTime;
	private int productId;
	private String pbigImg;
	private String psmillImg;
	private String shorta;
	private String statusinfo;

	private int status;
	private String shareUrl;



	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getPlaytime() {
		return playtime;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public int getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(int productStatus) {
		this.productStatus = productStatus;
	}

	public String getRobTicketTime() {
		return robTicketTime;
	}

	public void setRobTicketTime(String robTicketTime) {
		this.robTicketTime = robTicketTime;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getPbigImg() {
		return pbigImg;
	}

	public void setPbigImg(String pbigImg) {
		this.pbigImg = pbigImg;
	}

	public String getPsmillImg() {
		return psmillImg;
	}

	public void setPsmillImg(String psmillImg) {
		this.psmillImg = psmillImg;
	}

	public String getShorta() {
		return shorta;
	}

	public void setShorta(String shorta) {
		this.shorta = shorta;
	}

	public String getStatusinfo() {
		return statusinfo;
	}

	public void setStatusinfo(String statusinfo) {
		this.statusinfo = statusinfo;
	}

}
