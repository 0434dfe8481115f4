/*
 * Pairs an isSendCode flag with a message. getIsSendCode keeps the bean property name isSendCode,
 * and the flag is false until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SendCodeResult implements Serializable {

	private boolean isSendCode;
	private String message;

	public boolean getIsSendCode() {
		return isSendCode;
	}

	public void setIsSendCode(boolean isSendCode) {
		this.isSendCode = isSendCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
