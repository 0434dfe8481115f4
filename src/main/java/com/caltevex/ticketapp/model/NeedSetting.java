/*
 * Carries the switches that, per the field notes, use the value 1 to mark each buyer detail that
 * must be supplied, plus a photo count and texts for the photo prompt, the success alert and the
 * account and ID types. Values go in through setters and come back unchanged. toString renders all
 * fourteen instance fields in declaration order.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class NeedSetting implements Serializable{

	/**
	 * The fixed serialVersionUID lets Java serialization read streams written before compatible
	 * edits. An incompatible field change, such as removing or retyping a field, needs a new
	 * value, or old streams fail or lose data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Flags are boxed Integer and stay null until set. Test them with a null check or
	 * Integer.valueOf(1).equals(flag), because unboxing a null flag into an int throws
	 * NullPointerException.
	 */
	private Integer needSex; //是否需要填写性别  1：需要   
	private Integer needEmail; //是否需要填写邮箱  1：需要   
	/**
	 * photoNum is a count rather than a yes/no switch, so values above 1 are meaningful here,
	 * unlike the need fields.
	 */
	private Integer photoNum; //需要几张照片
	private Integer needAddress; //是否需要填写收件地址  1：需要   
	private Integer needPhone; //是否需要填写联系电话  1：需要
	private Integer needLeaveMsg; //是否需要填写留言  1：需要
	private Integer needSocialAccount; //是否需要填写社交账号  1：需要   
	/**
	 * String settings are also null until set, so callers showing photoMessage or
	 * successAlertMessage must handle a missing text.
	 */
	private String photoMessage; //照片描述
	private Integer needPhoto; //是否需要身份证照片  1：需要   
	private Integer needName; //是否需要填写真实姓名  1：需要   
	private Integer needIdCard; //是否需要填写身份证信息  1：需要   
	private String successAlertMessage ;//购票成功后语句提醒
	private String socialAccountType;//社交账号类型
	private String idCardType;//证件类型
	
	public Integer getNeedSex() {
		return needSex;
	}
	public void setNeedSex(Integer needSex) {
		this.needSex = needSex;
	}
	public Integer getNeedEmail() {
		return needEmail;
	}
	public void setNeedEmail(Integer needEmail) {
		this.needEmail = needEmail;
	}
	public Integer getPhotoNum() {
		return photoNum;
	}
	public void setPhotoNum(Integer photoNum) {
		this.photoNum = photoNum;
	}
	public Integer getNeedAddress() {
		return needAddress;
	}
	public void setNeedAddress(Integer needAddress) {
		this.needAddress = needAddress;
	}
	public Integer getNeedPhone() {
		return needPhone;
	}
	public void setNeedPhone(Integer needPhone) {
		this.needPhone = needPhone;
	}
	public Integer getNeedLeaveMsg() {
		return needLeaveMsg;
	}
	public void setNeedLeaveMsg(Integer needLeaveMsg) {
		this.needLeaveMsg = needLeaveMsg;
	}
	public Integer getNeedSocialAccount() {
		return needSocialAccount;
	}
	public void setNeedSocialAccount(Integer needSocialAccount) {
		this.needSocialAccount = needSocialAccount;
	}
	public String getPhotoMessage() {
		return photoMessage;
	}
	public void setPhotoMessage(String photoMessage) {
		this.photoMessage = photoMessage;
	}
	public Integer getNeedPhoto() {
		return needPhoto;
	}
	public void setNeedPhoto(Integer needPhoto) {
		this.needPhoto = needPhoto;
	}
	public Integer getNeedName() {
		return needName;
	}
	public void setNeedName(Integer needName) {
		this.needName = needName;
	}
	public Integer getNeedIdCard() {
		return needIdCard;
	}
	public void setNeedIdCard(Integer needIdCard) {
		this.needIdCard = needIdCard;
	}
	public String getSuccessAlertMessage() {
		return successAlertMessage;
	}
	public void setSuccessAlertMessage(String successAlertMessage) {
		this.successAlertMessage = successAlertMessage;
	}
	public String getSocialAccountType() {
		return socialAccountType;
	}
	public void setSocialAccountType(String socialAccountType) {
		this.socialAccountType = socialAccountType;
	}
	public String getIdCardType() {
		return idCardType;
	}
	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}

	@Override
	public String toString() {
		return "NeddSetting [needSex=" + needSex + ", needEmail=" + needEmail +", photoNum=" + photoNum +", needAddress=" + needAddress
				+ ", needPhone=" + needPhone + ", needLeaveMsg=" + needLeaveMsg + ", needSocialAccount="
				+ needSocialAccount + ", photoMessage=" + photoMessage + ", needPhoto=" + needPhoto + ", needName="
				+ needName + ", needIdCard=" + needIdCard + ", successAlertMessage=" + successAlertMessage
				+ ", socialAccountType=" + socialAccountType + ", idCardType=" + idCardType + "]";
	}
	
}
