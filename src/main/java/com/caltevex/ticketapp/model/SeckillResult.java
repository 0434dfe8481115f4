/*
 * Serializable wrapper around a seckillProduct array of BuyNowOrder entries, shared by reference
 * rather than copied.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SeckillResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private BuyNowOrder[] seckillProduct;

	public BuyNowOrder[] getSeckillProduct() {
		return seckillProduct;
	}

	public void setSeckillProduct(BuyNowOrder[] seckillProduct) {
		this.seckillProduct = seckillProduct;
	}
}
