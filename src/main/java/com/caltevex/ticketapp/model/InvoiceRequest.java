/*
 * Serializable request carrying invoice data: an entry date as a string, a paid amount as a
 * double, a phone, an invoice title, an int type, a list of TicketPriceItem lines and a person
 * count. Every field is a plain getter and setter pair with no checks, so a null details list, an
 * empty title or a zero personNum passes through unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.List;

public class InvoiceRequest implements Serializable {

	/**
	 * Fixed version id; changing it makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	// 入园时间
	private String inDate;

	// 支付金额
	private double amount;

	// 手机号
	private String phone;

	// 发票抬头
	private String invoiceTitle;

	// AP类型
	private int apType;

	// 票价明细
	private List<TicketPriceItem> details;

	// 游玩人数
	private int personNum;

	public int getPersonNum() {
		return personNum;
	}

	public void setPersonNum(int personNum) {
		this.personNum = personNum;
	}

	public String getInDate() {
		return inDate;
	}

	public void setInDate(String inDate) {
		this.inDate = inDate;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public int getApType() {
		return apType;
	}

	public void setApType(int apType) {
		this.apType = apType;
	}

	public List<TicketPriceItem> getDetails() {
		return details;
	}

	/**
	 * Keeps the caller's list reference, not a copy.
	 */
	public void setDetails(List<TicketPriceItem> details) {
		this.details = details;
	}

}
