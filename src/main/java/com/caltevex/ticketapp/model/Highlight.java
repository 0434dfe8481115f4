/*
 * Holds one highlight entry: the image fields img, picurl and imgaltinfo, a name, text and remark,
 * the product fields productid and products, and the link fields url and shareUrl with an int
 * linkType. It also holds an active_begindate string.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Highlight implements Serializable {

	/**
	 * Kept as a string, so nothing here parses or orders the date.
	 */
	private String active_begindate;
	private String img;
	private String imgaltinfo;
	/**
	 * The only int field; it defaults to 0 with no range check, while every other field is a
	 * string.
	 */
	private int linkType;
	private String name;
	private String picurl;
	/**
	 * The product id is a string here, unlike the int ids in classes such as City.
	 */
	private String productid;
	private String products;
	private String remark;
	private String shareUrl;
	private String text;
	private String url;

	public String getActive_begindate() {
		return active_begindate;
	}

	public void setActive_begindate(String active_begindate) {
		this.active_begindate = active_begindate;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgaltinfo() {
		return imgaltinfo;
	}

	public void setImgaltinfo(String imgaltinfo) {
		this.imgaltinfo = imgaltinfo;
	}

	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
