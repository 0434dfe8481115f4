/*
 * Holds one record with a balance, a flag, an order id, a time, a trade amount, a trade number and
 * a type, each behind its own getter and setter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class EWalletRecord implements Serializable {

	/**
	 * The balance is a double while tradeMoney is a string, so the two cannot be compared until
	 * the string is parsed.
	 */
	private double balance;
	private int flag;
	private String orderId;
	private String time;
	private String tradeMoney;
	private String tradeNo;
	private String type;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTradeMoney() {
		return tradeMoney;
	}

	public void setTradeMoney(String tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
