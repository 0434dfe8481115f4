/*
 * Pairs a message with a boolean success flag, which defaults to false and is read through
 * isSuccess.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CancelResult implements Serializable {

	private String message;
	private boolean success;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
