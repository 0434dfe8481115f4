/*
 * Holds the outcome of an SMS send as a success flag and an error message, each read and written
 * through a plain getter and setter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SmsResult implements Serializable {

	private String errorMessage;
	private boolean smsResult;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * The boolean getter is named getSmsResult, not isSmsResult.
	 */
	public boolean getSmsResult() {
		return smsResult;
	}

	public void setSmsResult(boolean smsResult) {
		this.smsResult = smsResult;
	}

}
