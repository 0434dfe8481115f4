/*
 * Pairs an order number string with an int result code, both freely set and read.
 */
package com.caltevex.ticketapp.model;

public class OrderNoResult {
	
	private String no;
	
	private int result;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
