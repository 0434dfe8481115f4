/*
 * Profile of a customer account: numeric id, contact details, nickname and real name, birthday,
 * sex, avatar, points, verification state and session token, with flags for a bound phone number
 * and cash coupons. Every field is a plain property; the class checks and derives nothing.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

	/**
	 * Boolean getters in this class are named get rather than is, so the flags come from
	 * getBindPhoneNumber and getCashcoupon.
	 */
	private boolean bindPhoneNumber;
	private String birthday;
	private String card;
	private boolean cashcoupon;
	/**
	 * cryptograph and cryptographBase64 are separate strings; nothing here converts one into the
	 * other, so each must be set on its own.
	 */
	private String cryptograph;
	private String cryptographBase64;
	/**
	 * customerId is an int that reads 0 when unset, so this class alone cannot tell a zero id from
	 * a missing one.
	 */
	private int customerId;
	private String email;
	private String headimg;
	private int integral;
	/**
	 * isVerify is an int, not a boolean, and reads 0 until set.
	 */
	private int isVerify;
	private String nickName;
	private String phone;
	private String sex;
	private String token;
	private String truename;
	private String unionId;

	public boolean getBindPhoneNumber() {
		return bindPhoneNumber;
	}

	public void setBindPhoneNumber(boolean bindPhoneNumber) {
		this.bindPhoneNumber = bindPhoneNumber;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public boolean getCashcoupon() {
		return cashcoupon;
	}

	public void setCashcoupon(boolean cashcoupon) {
		this.cashcoupon = cashcoupon;
	}

	public String getCryptograph() {
		return cryptograph;
	}

	public void setCryptograph(String cryptograph) {
		this.cryptograph = cryptograph;
	}

	public String getCryptographBase64() {
		return cryptographBase64;
	}

	public void setCryptographBase64(String cryptographBase64) {
		this.cryptographBase64 = cryptographBase64;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public int getIsVerify() {
		return isVerify;
	}

	public void setIsVerify(int isVerify) {
		this.isVerify = isVerify;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

}
