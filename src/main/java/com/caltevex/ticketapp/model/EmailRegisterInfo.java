/*
 * Holds a success indicator as an int rather than a boolean, defaulting to 0.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class EmailRegisterInfo implements Serializable {

	private int isSuccess;

	public int getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}

}
