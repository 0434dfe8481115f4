/*
 * Carries a message text and a boolean outcome flag through getter and setter pairs.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ActionResult implements Serializable {

	private String msg;
	/**
	 * Defaults to false until set.
	 */
	private boolean code;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isCode() {
		return code;
	}

	public void setCode(boolean code) {
		this.code = code;
	}

}
