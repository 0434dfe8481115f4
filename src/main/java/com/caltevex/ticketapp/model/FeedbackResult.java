/*
 * Holds a success indicator as an int, defaulting to 0 until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class FeedbackResult implements Serializable {

	private int success;

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

}
