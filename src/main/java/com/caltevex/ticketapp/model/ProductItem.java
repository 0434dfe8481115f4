/*
 * Holds one product entry as fourteen private properties. Names, paths, dates, minPrice and
 * productId are strings, and five are int flags and codes. Each accessor passes its value straight
 * through with no parsing, defaults beyond the language's, or checks.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ProductItem implements Serializable {

	private String beginDate;
	private String finishDate;
	private String imgPath;
	/**
	 * An int, not a boolean, so any value fits. Its getter is getIsRobTicket and the bean property
	 * is isRobTicket.
	 */
	private int isRobTicket;
	/**
	 * The lower-case spelling differs from isRobTicket, so the accessors are getIsrobseat and
	 * setIsrobseat and the bean property is isrobseat.
	 */
	private int isrobseat;
	/**
	 * A String, so compare two products by parsing first, because a text comparison puts "100"
	 * before "20".
	 */
	private String minPrice;
	private String name;
	private int onlineseat;
	private String path;
	/**
	 * A String here, while ProductInfo and KeyWord keep productId as an int.
	 */
	private String productId;
	private int productMarkings;
	private String publishchannel;
	/**
	 * An int code with no range check, reading 0 when unset.
	 */
	private int status;
	private String venueName;

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public int getIsRobTicket() {
		return isRobTicket;
	}

	public void setIsRobTicket(int isRobTicket) {
		this.isRobTicket = isRobTicket;
	}

	public int getIsrobseat() {
		return isrobseat;
	}

	public void setIsrobseat(int isrobseat) {
		this.isrobseat = isrobseat;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOnlineseat() {
		return onlineseat;
	}

	public void setOnlineseat(int onlineseat) {
		this.onlineseat = onlineseat;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getProductMarkings() {
		return productMarkings;
	}

	public void setProductMarkings(int productMarkings) {
		this.productMarkings = productMarkings;
	}

	public String getPublishchannel() {
		return publishchannel;
	}

	public void setPublishchannel(String publishchannel) {
		this.publishchannel = publishchannel;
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

}
