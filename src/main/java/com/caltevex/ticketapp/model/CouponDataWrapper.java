/*
 * Wraps a single Coupon; its toString embeds the coupon's own toString under the label
 * TCouponDataWrapper.
 */
package com.caltevex.ticketapp.model;

/**
 * 优惠券的优惠额度
 */
public class CouponDataWrapper {
	private Coupon cashcouponMap;

	public Coupon getCashcouponMap() {
		return cashcouponMap;
	}

	public void setCashcouponMap(Coupon cashcouponMap) {
		this.cashcouponMap = cashcouponMap;
	}

	@Override
	public String toString() {
		return "TCouponDataWrapper [cashcouponMap=" + cashcouponMap + "]";
	}

}
