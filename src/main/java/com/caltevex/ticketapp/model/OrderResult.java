/*
 * Pairs an int orderId with a list of OrderNoResult. The list is stored and returned by reference
 * and is null until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.List;

public class OrderResult implements Serializable {

	private List<OrderNoResult> noList;
	private int orderId;

	public List<OrderNoResult> getNoList() {
		return noList;
	}

	public void setNoList(List<OrderNoResult> noList) {
		this.noList = noList;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

}
