/*
 * Reply to an order submission: a result flag, a message string, a random code string and a
 * numeric code, each a plain property.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SubmitOrderResult implements Serializable {

	/**
	 * The code is a boxed Integer, so unlike the boolean result it stays null until set, and
	 * unboxing a null getCode() into an int throws.
	 */
	private Integer code;
	private String messageinfo;
	private String randomCode;
	private boolean result;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessageinfo() {
		return messageinfo;
	}

	public void setMessageinfo(String messageinfo) {
		this.messageinfo = messageinfo;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
