/*
 * Serializable snapshot of a customer's account figures: order and coupon counts, an integral
 * value, an id, and email, nickname and truename text. The wallet balance is a String rather than
 * a number, so callers must parse it before doing arithmetic.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CustomerInfo implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while the field layout
	 * stays compatible. Change it only when that compatibility should end.
	 */
	private static final long serialVersionUID = 2672832215134261966L;
	/**
	 * The int fields default to 0 when never set, and that cannot be told apart from a real zero.
	 */
	private int order_number;
	private int customersid;
	private int coupon_number;
	private String wallet_balance;
	private String email;
	private String nickname;
	private String truename;
	private int integral;
	public int getOrder_number() {
		return order_number;
	}
	public void setOrder_number(int order_number) {
		this.order_number = order_number;
	}
	public int getCustomersid() {
		return customersid;
	}
	public void setCustomersid(int customersid) {
		this.customersid = customersid;
	}
	public int getCoupon_number() {
		return coupon_number;
	}
	public void setCoupon_number(int coupon_number) {
		this.coupon_number = coupon_number;
	}
	public String getWallet_balance() {
		return wallet_balance;
	}
	public void setWallet_balance(String wallet_balance) {
		this.wallet_balance = wallet_balance;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public int getIntegral() {
		return integral;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	
}
