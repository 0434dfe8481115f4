/*
 * Holds a payment agreement as Serializable mutable properties, including dates as strings, a time
 * limit, an agreement URL, a CertType array and quick-pay card fields. Each setter stores what it
 * is given without checks, and each getter returns it unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 支付协议
 *
 */
public class PaymentAgreement implements Serializable {
	/**
	 * Stream identifier for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7193871660795001023L;

	private String comName;
	private String createDate;
	/**
	 * Boxed, so it stays null when never set; unboxing that null into an int throws
	 * NullPointerException.
	 */
	private Integer limitTime;
	private String nowDate;
	private String agreementUrl;
	private CertType[] certTypeList;
	private boolean isShortcut;
	private String cardNo;
	private String signId;

	public boolean getIsShortcut() {
		return isShortcut;
	}

	public void setIsShortcut(boolean isShortcut) {
		this.isShortcut = isShortcut;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Integer getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(Integer limitTime) {
		this.limitTime = limitTime;
	}

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	public String getAgreementUrl() {
		return agreementUrl;
	}

	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}

	public CertType[] getCertTypeList() {
		return certTypeList;
	}

	public void setCertTypeList(CertType[] certTypeList) {
		this.certTypeList = certTypeList;
	}

	@Override
	public String toString() {
		// Uses the label PuFa and renders certTypeList with Arrays.toString, which prints null for
		// a null array and each element's toString otherwise.
		return "PuFa [isShortcut=" + isShortcut + ", cardNo=" + cardNo + ", signId=" + signId + ", comName=" + comName
				+ ", createDate=" + createDate + ", limitTime=" + limitTime + ", nowDate=" + nowDate + ", certTypeList="
				+ Arrays.toString(certTypeList) + "]";
	}
}
