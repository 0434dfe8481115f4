/*
 * Holds a single isSuccess flag, false until set, exposed through getIsSuccess and setIsSuccess.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ReceiveResult implements Serializable {

	private boolean isSuccess;

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}
