/*
 * Bundles fourteen private properties: text, ids, an image URL, a share URL and two int type
 * codes. Each sits behind a plain getter and setter pair with no validation and no derived values.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class LinkInfo implements Serializable {

	private String applyId;
	/**
	 * Kept as a String, so no numeric parsing or range check happens here.
	 */
	private String averagedegree;
	/**
	 * The underscore is kept in getImg_url and setImg_url, so bean introspection sees the property
	 * as img_url.
	 */
	private String img_url;
	private String imgaltinfo;
	/**
	 * An int code whose values are not checked by the setter. It reads 0 when never assigned.
	 */
	private int linkType;
	private String movieId;
	private String name;
	/**
	 * Stored as an int while movieId and applyId are strings, so an unset value reads 0, not null.
	 */
	private int productid;
	private String products;
	private String remark;
	private String shareUrl;
	private String text;
	private String url;
	/**
	 * Like linkType, any int is accepted and 0 is the unset value.
	 */
	private int urlType;

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getAveragedegree() {
		return averagedegree;
	}

	public void setAveragedegree(String averagedegree) {
		this.averagedegree = averagedegree;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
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

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProductid() {
		return productid;
	}

	public void setProductid(int productid) {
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

	public int getUrlType() {
		return urlType;
	}

	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}

}
