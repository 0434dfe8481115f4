/*
 * Carries the outcome of completing a payment as plain mutable properties with no logic: a success
 * flag, an error message, a type code, a countdown in seconds, a total as text and a URL. Each
 * getter returns the field as last set, with Java defaults of 0, false or null before any setter
 * runs.
 */
package com.caltevex.ticketapp.model;

// 完成支付
public class PayResult {

	private int type;
	private int countdownSec ;
	private String totalFree ;
	private boolean orgTotalPay ;
	private String errorMessage ;
	private String doPayUrl ;
	private boolean result ;
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getCountdownSec() {
		return countdownSec;
	}
	public void setCountdownSec(int countdownSec) {
		this.countdownSec = countdownSec;
	}
	public String getTotalFree() {
		return totalFree;
	}
	public void setTotalFree(String totalFree) {
		this.totalFree = totalFree;
	}
	public boolean isOrgTotalPay() {
		return orgTotalPay;
	}
	public void setOrgTotalPay(boolean orgTotalPay) {
		this.orgTotalPay = orgTotalPay;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getDoPayUrl() {
		return doPayUrl;
	}
	public void setDoPayUrl(String doPayUrl) {
		this.doPayUrl = doPayUrl;
	}
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
}
