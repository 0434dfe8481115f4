package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ProductItem implements Serializable {

	private String beginDate;
	private String finishDate;
	private String imgPath;
	private String isRobTicket;
	private String isrobseat;
	private String minPrice;
	private String name;
	private String onlineseat;
	private String path;
	private String productId;
	private String productMarkings;
	private String publishchannel;
	private String status;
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

	public String getIsRobTicket() {
		return isRobTicket;
	}

	public void setIsRobTicket(String isRobTicket) {
		this.isRobTicket = isRobTicket;
	}

	public String getIsrobseat() {
		return isrobseat;
	}

	public void setIsrobseat(String isrobseat) {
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

	public String getOnlineseat() {
		return onlineseat;
	}

	public void setOnlineseat(String onlineseat) {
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

	public String getProductMarkings() {
		return productMarkings;
	}

	public void setProductMarkings(String productMarkings) {
		this.productMarkings = productMarkings;
	}

	public String getPublishchannel() {
		return publishchannel;
	}

	public void setPublishchannel(String publishchannel) {
		this.publishchannel = publishchannel;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

}
