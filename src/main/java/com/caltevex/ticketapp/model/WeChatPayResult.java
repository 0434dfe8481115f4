/*
 * Holds the values returned for starting a WeChat payment: app id, partner id, prepay id, nonce
 * string, timestamp, package value and signature, together with a return code and message.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class WeChatPayResult implements Serializable {

	private String appid;
	private String noncestr;
	/**
	 * Named packageValue because package is a Java keyword and cannot be a field name.
	 */
	private String packageValue;
	private String partnerId;
	private String prepayid;
	/**
	 * retcode is an int that reads 0 until set; retmsg carries the matching text.
	 */
	private int retcode;
	private String retmsg;
	private String sign;
	/**
	 * The timestamp is a string, not a number, so it is passed on as text without conversion.
	 */
	private String timestamp;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
