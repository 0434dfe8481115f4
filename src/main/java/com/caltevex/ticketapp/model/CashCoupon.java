/*
 * Holds a single boolean flag, false until set, read through isCashcoupon and shown by toString.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 现金券
 * @ClassName CashCoupon
 */
public class CashCoupon implements Serializable{

	private boolean cashcoupon;

	public boolean isCashcoupon() {
		return cashcoupon;
	}

	public void setCashcoupon(boolean cashcoupon) {
		this.cashcoupon = cashcoupon;
	}

	@Override
	public String toString() {
		return "CashCoupon [cashcoupon=" + cashcoupon + "]";
	}
	
	
}
