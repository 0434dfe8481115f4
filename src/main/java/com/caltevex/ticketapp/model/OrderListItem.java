/*
 * Summarizes one order as an int orderId plus inDate, apTypeShow, personNum, amount and stateShow
 * strings, all through plain accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderListItem implements Serializable {

	/**
	 * An int here, while OrderDetail2 keeps orderId as a String, so moving between the two needs
	 * Integer.parseInt or String.valueOf.
	 */
	private int orderId;
	private String inDate;
	private String apTypeShow;
	private String personNum;
	/**
	 * Text, so any currency sign or decimal format comes from whoever sets it.
	 */
	private String amount;
	private String stateShow;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getInDate() {
		return inDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}

	public String getApTypeShow() {
		return apTypeShow;
	}

	public void setApTypeShow(String apTypeShow) {
		this.apTypeShow = apTypeShow;
	}

	public String getPersonNum() {
		return personNum;
	}

	public void setPersonNum(String personNum) {
		this.personNum = personNum;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStateShow() {
		return stateShow;
	}

	public void setStateShow(String stateShow) {
		this.stateShow = stateShow;
	}

}
