/*
 * Holds one sign-up entry of fifteen private properties, mostly strings: contact fields, an id
 * card number and type, photos, a message and a success alert text. applyTime is a primitive int
 * while sex and showStatus are Integer, so only those two can be null. Every accessor passes
 * values straight through without checks.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SignUpRecord implements Serializable {

	private String addressName;
	/**
	 * An int here while Passenger2 keeps applyTime as a String, so an unset value reads 0 rather
	 * than null.
	 */
	private int applyTime;
	private String email;
	private String idCard;
	private String idCardType;
	private String leaveMessage;
	private String name;
	private String phone;
	/**
	 * A single String, not a list, so any structure inside it is left to callers.
	 */
	private String photos;
	private String qq;
	/**
	 * An Integer, so it may be null, and unboxing a null into an int throws NullPointerException.
	 */
	private Integer sex;
	/**
	 * A nullable Integer like sex, so compare with equals or check for null before using it as an
	 * int.
	 */
	private Integer showStatus;
	private String successAlertMessage;
	private String wechat;
	private String weibo;

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public int getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(int applyTime) {
		this.applyTime = applyTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getIdCardType() {
		return idCardType;
	}

	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}

	public String getLeaveMessage() {
		return leaveMessage;
	}

	public void setLeaveMessage(String leaveMessage) {
		this.leaveMessage = leaveMessage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getShowStatus() {
		return showStatus;
	}

	public void setShowStatus(Integer showStatus) {
		this.showStatus = showStatus;
	}

	public String getSuccessAlertMessage() {
		return successAlertMessage;
	}

	public void setSuccessAlertMessage(String successAlertMessage) {
		this.successAlertMessage = successAlertMessage;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getWeibo() {
		return weibo;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

}
