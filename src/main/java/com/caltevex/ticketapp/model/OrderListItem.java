package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderListItem implements Serializable {

	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
