/*
 * Serializable record describing one link entry: two int fields (linkid, type) and eleven String
 * fields, covering image, naming, ordering and date values. Accessors only read and write the
 * fields; nothing is parsed, so dates and orders stay as raw strings and callers must convert
 * them.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Link implements Serializable {
	/**
	 * Fixed serialization id; changing it makes Link objects serialized under the current value
	 * unreadable.
	 */
	private static final long serialVersionUID = -5176278977950495282L;
	/**
	 * The int fields default to 0 when never set, which cannot be told apart from an explicit 0.
	 */
	private int linkid;
	private int type;
	private String remark;
	private String value;
	private String img;
	private String imgaltinfo;
	private String productinfo;
	private String name;
	/**
	 * Kept as text; no date parsing or format check happens here.
	 */
	private String firstshowdate;
	private String orders;
	private String createdate;
	private String filmName;
	/**
	 * Stored as a String, so any numeric comparison requires the caller to parse it first.
	 */
	private String averagedegree;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getLinkid() {
		return linkid;
	}

	public void setLinkid(int linkid) {
		this.linkid = linkid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getProductinfo() {
		return productinfo;
	}

	public void setProductinfo(String productinfo) {
		this.productinfo = productinfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstshowdate() {
		return firstshowdate;
	}

	public void setFirstshowdate(String firstshowdate) {
		this.firstshowdate = firstshowdate;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getAveragedegree() {
		return averagedegree;
	}

	public void setAveragedegree(String averagedegree) {
		this.averagedegree = averagedegree;
	}
	
}
