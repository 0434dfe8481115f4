/*
 * Holds a boolean success flag and a message; the flag's getter is getBindSuccess rather than an
 * is-prefixed name.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class BindPhoneResult implements Serializable {

	private boolean bindSuccess;
	private String message;

	public boolean getBindSuccess() {
		return bindSuccess;
	}

	public void setBindSuccess(boolean bindSuccess) {
		this.bindSuccess = bindSuccess;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
