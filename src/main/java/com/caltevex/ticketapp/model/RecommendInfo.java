/*
 * Serializable recommendation entry for a session, made of an int id, an int icon type code and a
 * text description.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 场次推荐优惠信息
 */
public class RecommendInfo implements Serializable {

	private static final long serialVersionUID = -7308658380487646116L;
	private int recommendId;
	/**
	 * The icon type is a raw int that is unchecked here and reads 0 when unset.
	 */
	private int recommendIconType;
	private String recommendDesc;
	public int getRecommendId() {
		return recommendId;
	}
	public void setRecommendId(int recommendId) {
		this.recommendId = recommendId;
	}
	public int getRecommendIconType() {
		return recommendIconType;
	}
	public void setRecommendIconType(int recommendIconType) {
		this.recommendIconType = recommendIconType;
	}	
	public String getRecommendDesc() {
		return recommendDesc;
	}
	public void setRecommendDesc(String recommendDesc) {
		this.recommendDesc = recommendDesc;
	}
}
