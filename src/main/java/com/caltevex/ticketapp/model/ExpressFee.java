/*
 * Carries one express charge as an int, which reads 0 until set.
 */
package com.caltevex.ticketapp.model;

public class ExpressFee {
	private int expressMoney;

	public int getExpressMoney() {
		return expressMoney;
	}

	public void setExpressMoney(int expressMoney) {
		this.expressMoney = expressMoney;
	}
	
}
