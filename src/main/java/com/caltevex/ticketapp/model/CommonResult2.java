/*
 * Holds a single status string, returned exactly as it was set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CommonResult2 implements Serializable {

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
