/*
 * Reports a success flag and a message. getIsSuccess keeps the bean property name isSuccess, and
 * the flag stays false until setIsSuccess runs.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OperationResult implements Serializable {

	private boolean isSuccess;
	private String message;

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
