/*
 * Holds a boolean success flag and an error message; the flag defaults to false and is read
 * through getIsSuccess.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CommonResult implements Serializable {

	private String errorMessage;
	private boolean isSuccess;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}
