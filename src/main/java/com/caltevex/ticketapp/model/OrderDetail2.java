/*
 * Holds one order's detail as fourteen private properties. Most are strings for ids, dates,
 * amounts, state codes and their display text, plus a list of OrderDetailLine entries and a
 * nullable Integer downTime. Every accessor passes values straight through, so the details list is
 * shared with whoever set it rather than copied.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetail2 implements Serializable {

	private String addTime;
	/**
	 * Held as a String, so callers must parse it before any arithmetic. No format is enforced.
	 */
	private String amount;
	private String apTypeShow;
	/**
	 * Null until setDetails is called. getDetails returns that same list instance, so changes made
	 * through either side are visible to both.
	 */
	private ArrayList<OrderDetailLine> details;
	/**
	 * An Integer rather than an int, so an unset value is null, and unboxing it to int throws
	 * NullPointerException.
	 */
	private Integer downTime;
	private String ggStatus;
	private String gugongId;
	private String inDate;
	private String invoiceTitle;
	private String orderId;
	/**
	 * A count kept as text, so it is not checked to be numeric or non-negative.
	 */
	private String personNum;
	private String phone;
	/**
	 * state holds the raw value and stateShow its display text. The class does not keep the two in
	 * step, so each must be set on its own.
	 */
	private String state;
	private String stateShow;

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getApTypeShow() {
		return apTypeShow;
	}

	public void setApTypeShow(String apTypeShow) {
		this.apTypeShow = apTypeShow;
	}

	public ArrayList<OrderDetailLine> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<OrderDetailLine> details) {
		this.details = details;
	}

	public Integer getDownTime() {
		return downTime;
	}

	public void setDownTime(Integer downTime) {
		this.downTime = downTime;
	}

	public String getGgStatus() {
		return ggStatus;
	}

	public void setGgStatus(String ggStatus) {
		this.ggStatus = ggStatus;
	}

	public String getGugongId() {
		return gugongId;
	}

	public void setGugongId(String gugongId) {
		this.gugongId = gugongId;
	}

	public String getInDate() {
		return inDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPersonNum() {
		return personNum;
	}

	public void setPersonNum(String personNum) {
		this.personNum = personNum;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStateShow() {
		return stateShow;
	}

	public void setStateShow(String stateShow) {
		this.stateShow = stateShow;
	}

}
