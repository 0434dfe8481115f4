/*
 * Outcome of an e-wallet payment: a message, the remaining balance as a double, and a success flag
 * that defaults to false.
 */
package com.caltevex.ticketapp.model;

public class EWalletPay {
	private String message;
	/**
	 * As a double, this amount can carry binary rounding error in decimal values.
	 */
	private double surplusMoney;
	private boolean isSuccess;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public double getSurplusMoney() {
		return surplusMoney;
	}
	public void setSurplusMoney(double surplusMoney) {
		this.surplusMoney = surplusMoney;
	}
	/**
	 * The getter is named getIsSuccess, so bean tools derive a property named "isSuccess".
	 * Renaming it changes that property.
	 */
	public boolean getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	@Override
	public String toString() {
		return "EWalletPay [message=" + message + ", surplusMoney="
				+ surplusMoney + ", isSuccess=" + isSuccess + "]";
	}

}
