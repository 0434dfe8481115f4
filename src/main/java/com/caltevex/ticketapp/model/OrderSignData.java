/*
 * Wraps a single order_sign string. The underscore is kept in the accessor names getOrder_sign and
 * setOrder_sign.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderSignData implements Serializable {

	private String order_sign;

	public String getOrder_sign() {
		return order_sign;
	}

	public void setOrder_sign(String order_sign) {
		this.order_sign = order_sign;
	}

}
