/*
 * Plain serializable data holder for one banner entry: sixteen private fields, each with a
 * matching getter and setter, and no logic, validation or checks across fields. Whatever a caller
 * sets is stored and returned unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ActivityBanner implements Serializable {
	 /**
	  * Pinned at 1L so compatible field changes keep older serialized banners readable; changing
	  * this value makes them fail to deserialize with InvalidClassException.
	  */
	 private static final long serialVersionUID = 1L;

	private String picurl;
	private String remark;
	private String img_url;
	private String venuesid;
	private int linkid;
	/**
	 * These two flags are plain ints that default to 0 when never set; nothing limits them to 0 or
	 * 1.
	 */
	private int isdisplaytime;
	private int isShow;
	private int productId;
	private String url;
	private String text;
	private String name;
	/**
	 * Two begin/end pairs are stored as raw long values with no conversion. Nothing here links
	 * active_begindate/active_enddate to actBegindate/endBegindate, or checks that a begin value
	 * is not after its end.
	 */
	private long active_begindate;
	private long active_enddate;
	private long actBegindate;
	private long endBegindate;
	/**
	 * Boxed, so unlike the int fields it stays null until set; unboxing the getter's result into
	 * an int would then throw NullPointerException.
	 */
	private Integer heavyRecommendForwordType;
	 
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getVenuesid() {
		return venuesid;
	}
	public void setVenuesid(String venuesid) {
		this.venuesid = venuesid;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public long getActive_enddate() {
		return active_enddate;
	}
	public void setActive_enddate(long active_enddate) {
		this.active_enddate = active_enddate;
	}
	

	public long getActive_begindate() {
		return active_begindate;
	}
	public void setActive_begindate(long active_begindate) {
		this.active_begindate = active_begindate;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}
	
	public int getIsShow() {
		return isShow;
	}
	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getHeavyRecommendForwordType() {
		return heavyRecommendForwordType;
	}
	public void setHeavyRecommendForwordType(Integer heavyRecommendForwordType) {
		this.heavyRecommendForwordType = heavyRecommendForwordType;
	}
	public int getLinkid() {
		return linkid;
	}
	public void setLinkid(int linkid) {
		this.linkid = linkid;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public int getIsdisplaytime() {
		return isdisplaytime;
	}
	public void setIsdisplaytime(int isdisplaytime) {
		this.isdisplaytime = isdisplaytime;
	}
	public long getActBegindate() {
		return actBegindate;
	}
	public void setActBegindate(long actBegindate) {
		this.actBegindate = actBegindate;
	}
	public long getEndBegindate() {
		return endBegindate;
	}
	public void setEndBegindate(long endBegindate) {
		this.endBegindate = endBegindate;
	}
}
