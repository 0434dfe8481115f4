/*
 * Result of checking a promotion: the promo value and order total as doubles, whether it can be
 * used, and a message.
 */
package com.caltevex.ticketapp.model;

public class PromoCheckResult {

	private double promoValue;
	private double orderTotal;
	/**
	 * Unset numbers read as 0.0 and canUse as false.
	 */
	private boolean canUse;
	private String showMessage;
	public double getPromoValue() {
		return promoValue;
	}
	public void setPromoValue(double promoValue) {
		this.promoValue = promoValue;
	}
	public double getOrderTotal() {
		return orderTotal;
	}
	public void setOrderTotal(double orderTotal) {
		this.orderTotal = orderTotal;
	}
	public boolean isCanUse() {
		return canUse;
	}
	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}
	public String getShowMessage() {
		return showMessage;
	}
	public void setShowMessage(String showMessage) {
		this.showMessage = showMessage;
	}

	
}
