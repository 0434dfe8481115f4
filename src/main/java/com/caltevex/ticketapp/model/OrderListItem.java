package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderListItem implements Serializable {

	private int orderId;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

}
