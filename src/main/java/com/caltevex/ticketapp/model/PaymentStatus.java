/*
 * Serializable pair of ints, a payment id and a pay status. The fields have no access modifier, so
 * same-package code can read and write them directly.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class PaymentStatus implements Serializable{
	
	private static final long serialVersionUID = -7635178152775954140L;
	
	int paymentId;
	int paystatus;
	
	public int getPaymentId() {
		return paymentId;
	}
	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
	}
	public int getPaystatus() {
		return paystatus;
	}
	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}
	
	

}
