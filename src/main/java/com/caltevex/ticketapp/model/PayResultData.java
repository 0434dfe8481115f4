/*
 * Pairs a paySuccess flag with a message string. The flag is read via isPaySuccess and is false
 * until set, and nothing ties the message to its value.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class PayResultData implements Serializable {

	private String message;
	private boolean paySuccess;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isPaySuccess() {
		return paySuccess;
	}

	public void setPaySuccess(boolean paySuccess) {
		this.paySuccess = paySuccess;
	}

}
