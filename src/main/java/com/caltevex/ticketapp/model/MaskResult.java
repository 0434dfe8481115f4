/*
 * Carries a success flag, a message text and two id strings, maskid and maskpasswordid, through
 * plain accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class MaskResult implements Serializable {

	/**
	 * Defaults to false until setIsSuccess is called.
	 */
	private boolean isSuccess;
	private String maskid;
	private String maskpasswordid;
	private String message;

	/**
	 * Named getIsSuccess rather than isIsSuccess, so bean introspection reports the property as
	 * isSuccess.
	 */
	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMaskid() {
		return maskid;
	}

	public void setMaskid(String maskid) {
		this.maskid = maskid;
	}

	public String getMaskpasswordid() {
		return maskpasswordid;
	}

	public void setMaskpasswordid(String maskpasswordid) {
		this.maskpasswordid = maskpasswordid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
