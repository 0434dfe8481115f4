/*
 * Holds a list of OrderNoResult and an order_sign string, matching the list in OrderResult and the
 * field in OrderSignData. Both are passed by reference without copying.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.List;

public class OrderSubmitResult implements Serializable {

	private List<OrderNoResult> noList;
	private String order_sign;

	public List<OrderNoResult> getNoList() {
		return noList;
	}

	public void setNoList(List<OrderNoResult> noList) {
		this.noList = noList;
	}

	public String getOrder_sign() {
		return order_sign;
	}

	public void setOrder_sign(String order_sign) {
		this.order_sign = order_sign;
	}

}
