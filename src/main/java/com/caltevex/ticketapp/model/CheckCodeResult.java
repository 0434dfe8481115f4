/*
 * Holds a boolean check result and a message; the boolean defaults to false and is read through
 * getIsTrueCode.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CheckCodeResult implements Serializable {

	private boolean isTrueCode;
	private String message;

	public boolean getIsTrueCode() {
		return isTrueCode;
	}

	public void setIsTrueCode(boolean isTrueCode) {
		this.isTrueCode = isTrueCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
