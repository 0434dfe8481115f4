/*
 * Mutable holder of string parameters for order and payment steps, covering customer and login,
 * city selection, delivery, order ids, pay types and the enter* fields, plus a success flag. The
 * fields are package-private, so classes in this package can read or write them directly without
 * the accessors. Every String field starts null, and no method checks or links one field to
 * another.
 */
package com.caltevex.ticketapp.model;

public class OrderParams {
	String customersId;
	String driverToken;
	String locationCityName;
	String selectCityId;
	String sendType;
	String addressDetail;
	String lastSelectCityId;
	String loginType;
	/**
	 * ordersId, ordersIdForPay and ordersIdForPayEnd are three separate fields. Setting one never
	 * copies into the others.
	 */
	String ordersId;
	String ordersIdForPay;
	/**
	 * payType and payTypeForPayEnd are stored separately, one alongside ordersIdForPay and one
	 * alongside ordersIdForPayEnd.
	 */
	String payType;
	String ordersIdForPayEnd;
	String payTypeForPayEnd;
	/**
	 * 城市、星饭店、手机号码、入住人
	 */
	String enterCity;
	String enterStarName;
	String enterPhone;
	String enterUserName;
	/**
	 * The field name is capitalized, so isSuccess and setSuccess are its accessors. It defaults to
	 * false.
	 */
	boolean Success;

	public String getCustomersId() {
		return customersId;
	}

	public void setCustomersId(String customersId) {
		this.customersId = customersId;
	}

	public String getDriverToken() {
		return driverToken;
	}

	public void setDriverToken(String driverToken) {
		this.driverToken = driverToken;
	}

	public String getLocationCityName() {
		return locationCityName;
	}

	public void setLocationCityName(String locationCityName) {
		this.locationCityName = locationCityName;
	}

	public String getSelectCityId() {
		return selectCityId;
	}

	public void setSelectCityId(String selectCityId) {
		this.selectCityId = selectCityId;
	}

	public String getSendType() {
		return sendType;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getLastSelectCityId() {
		return lastSelectCityId;
	}

	public void setLastSelectCityId(String lastSelectCityId) {
		this.lastSelectCityId = lastSelectCityId;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getOrdersId() {
		return ordersId;
	}

	public void setOrdersId(String ordersId) {
		this.ordersId = ordersId;
	}

	public String getOrdersIdForPay() {
		return ordersIdForPay;
	}

	public void setOrdersIdForPay(String ordersIdForPay) {
		this.ordersIdForPay = ordersIdForPay;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		// The field Success and the parameter success differ only in case, so the plain assignment
		// already writes the field.
		Success = success;
	}

	public String getOrdersIdForPayEnd() {
		return ordersIdForPayEnd;
	}

	public void setOrdersIdForPayEnd(String ordersIdForPayEnd) {
		this.ordersIdForPayEnd = ordersIdForPayEnd;
	}

	public String getPayTypeForPayEnd() {
		return payTypeForPayEnd;
	}

	public void setPayTypeForPayEnd(String payTypeForPayEnd) {
		this.payTypeForPayEnd = payTypeForPayEnd;
	}

	public String getEnterCity() {
		return enterCity;
	}

	public void setEnterCity(String enterCity) {
		this.enterCity = enterCity;
	}

	public String getEnterPhone() {
		return enterPhone;
	}

	public void setEnterPhone(String enterPhone) {
		this.enterPhone = enterPhone;
	}

	public String getEnterStarName() {
		return enterStarName;
	}

	public void setEnterStarName(String enterStarName) {
		this.enterStarName = enterStarName;
	}

	public String getEnterUserName() {
		return enterUserName;
	}

	public void setEnterUserName(String enterUserName) {
		this.enterUserName = enterUserName;
	}
}
